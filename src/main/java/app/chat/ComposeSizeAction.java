/*
 * Recomposition callback that re-invokes one of three composables with the same int, lambda,
 * Modifier and change bits. kind 0 reaches ChatPage.undoDeleteMessagesSnackbar, 1 reaches
 * HomePageKt.undoDeleteSnackbar, and any other value reaches HomePageKt.archivedChatsBar.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import view.HomePageKt;

public final class ComposeSizeAction implements kotlin.jvm.functions.Function2 {
    // Selects which composable is recomposed.
    public final int kind;
    public final int value;
    public final kotlin.jvm.functions.Function0 action;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * Argument order is value, lambda, modifier, change bits and then kind.
     */
    public ComposeSizeAction(int i, kotlin.jvm.functions.Function0 function0, Modifier modifier, int i2, int i3) {
        this.kind = i3;
        this.value = i;
        this.action = function0;
        this.modifier = modifier;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // OR-ing in 1 keeps the lowest change bit set, so 2 is passed on as
                // updateChangedFlags(3).
                ChatPage.undoDeleteMessagesSnackbar(this.value, this.action, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 1:
                HomePageKt.undoDeleteSnackbar(this.value, this.action, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                HomePageKt.archivedChatsBar(this.value, this.action, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
