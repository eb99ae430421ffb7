/*
 * Recompose block shared by three composables that take the same arguments: an int, a Function0
 * and a Modifier. The variant picks which one is replayed: 0 for UndoDeleteSnackbar, 1 for
 * ArchivedChatsBar, and anything else for ChatPageKt.undoDeleteMessagesSnackbar. Every replay sets
 * bit 0 of the saved changed mask before updateChangedFlags.
 */
package view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import chat2.ChatPageKt;

public final class RecomposeUpdater implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final kotlin.jvm.functions.Function0 $content;
    public final int $default;
    public final Modifier $modifier;
    public final int $$changed;

    /**
     * The parameter order differs from the field order. The first int becomes the first argument
     * of the replayed call, and the last int selects the variant, so swapping them still compiles
     * but replays the wrong composable or passes the wrong count.
     */
    public RecomposeUpdater(int i, kotlin.jvm.functions.Function0 function0, Modifier modifier, int i2, int i3) {
        this.variant = i3;
        this.$$changed = i2;
        this.$content = function0;
        this.$modifier = modifier;
        this.$default = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                HomePageKt.UndoDeleteSnackbar(this.$default, this.$content, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return kotlin.Unit.INSTANCE;
            case 1:
                HomePageKt.ArchivedChatsBar(this.$default, this.$content, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return kotlin.Unit.INSTANCE;
            default:
                ChatPageKt.undoDeleteMessagesSnackbar(this.$default, this.$content, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
