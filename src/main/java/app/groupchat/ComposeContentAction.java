/*
 * Compose restart lambda for view-model-driven content. Kind 0 redraws GroupChatUiRender and any
 * other kind calls getMediaInteractions, each with the stored view model. Note that the
 * constructor takes kind as its last argument, after changedFlags.
 */
package app.groupchat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.navigation.transitions.ChatNavGraphKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentAction implements Function2 {
    public final int kind;
    public final GroupChatViewModel viewModel;
    public final int changedFlags;
    public ComposeContentAction(GroupChatViewModel groupChatViewModel, int changedFlags, int kind) {

        this.kind = kind;
        this.viewModel = groupChatViewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object t1, Object t2) {
        Unit unit = Unit.INSTANCE;
        GroupChatViewModel groupChatViewModel = this.viewModel;
        Composer composer = (Composer) t1;
        ((Integer) t2).intValue();
        switch (this.kind) {
            case 0: {
                // Bit 0 is set on the stored flags before updateChangedFlags normalizes them. For
                // example, 0 becomes 1.
                int i = this.changedFlags | 1;
                GroupChatUiKt.GroupChatUiRender(groupChatViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(i));
                return unit;
            }
            default: {
                int i1 = this.changedFlags | 1;
                ChatNavGraphKt.getMediaInteractions(groupChatViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(i1));
                return unit;
            }
        }
    }
}
