/*
 * Recompose block that replays HomePageKt.ChatViewItem with the exact arguments of an earlier
 * call, which it keeps as fields. The call needs the constructor's values in the same order,
 * including the color carried as a packed long and the selected items as a live Set reference
 * rather than a copy.
 */
package view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.Set;

public final class ColorBlock implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    public final long $color;
    public final boolean $expanded;
    public final kotlin.jvm.functions.Function1 $onColorClicked;
    public final kotlin.jvm.functions.Function1 $onLikeClick;
    public final Modifier.Companion $modifier;
    public final Set $selectedItems;
    public final ChatListItem $state;

    public ColorBlock(ChatListItem chatListItem, Set set, boolean z, long j, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, Modifier.Companion companion, int i) {
        this.$state = chatListItem;
        this.$selectedItems = set;
        this.$expanded = z;
        this.$color = j;
        this.$onColorClicked = function1;
        this.$onLikeClick = function12;
        this.$modifier = companion;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The int argument of invoke is unboxed but ignored; the saved mask is used instead, with
        // bit 0 set before updateChangedFlags so that Compose treats the run as forced. For
        // example, a saved 4 is passed as updateChangedFlags(5).
        HomePageKt.ChatViewItem(this.$state, this.$selectedItems, this.$expanded, this.$color, this.$onColorClicked, this.$onLikeClick, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
