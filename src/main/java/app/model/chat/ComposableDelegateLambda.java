package app.model.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.dialogs.LazyFactory;
import app.font.FontCompatBase;
import app.chat4.GroupChatPageKt;
import app.util.CommonUtils;
import chat2.ChatPageKt;
import view.callDetail.CallDetailPage;
import view.component.EncryptionInfoComponents;
import view.component.GroupChatTopAppBarKt;

// Recomposition entry that re-invokes a two-callback dialog composable with the captured changed flags.
public final class ComposableDelegateLambda implements B5.p_2 {
    public final int kind;
    public final B5.a_2 first;
    public final B5.a_2 second;
    public final int changedFlags;

    public ComposableDelegateLambda(B5.a_2 first, B5.a_2 second, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object obj, Object i) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        // This argument is only null-checked. The captured changedFlags are used instead, so a
        // restart replays the flags of the original call.
        Integer updateChangedFlags = (Integer) i;
        switch (kind) {
            case 0:
                // Like intValue in the other branches, this only forces a null check on the boxed
                // argument.
                updateChangedFlags.getClass();
                // Setting the lowest bit asks Compose to force recomposition of the restarted call
                // rather than skip it.
                CommonUtils.ClearChatConfirmationDialog(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return app.annotations.E_2.a;
            case 1:
                updateChangedFlags.intValue();
                CallStateController.CallConfirmationDialog(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return app.annotations.E_2.a;
            case 2:
                updateChangedFlags.intValue();
                FontCompatBase.DeleteChatConfirmationDialog(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return app.annotations.E_2.a;
            case 3:
                updateChangedFlags.intValue();
                CallDetailPage.BlockUserConfirmationDialog(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return app.annotations.E_2.a;
            case 4:
                updateChangedFlags.intValue();
                CallDetailPage.UnblockToCallDialog(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return app.annotations.E_2.a;
            case 5:
                updateChangedFlags.getClass();
                EncryptionInfoComponents.showEncryptionInfoDialog(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return app.annotations.E_2.a;
            case 6:
                updateChangedFlags.intValue();
                GroupChatTopAppBarKt.GroupMoreOptionsMenu(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return app.annotations.E_2.a;
            case 7:
                updateChangedFlags.intValue();
                LazyFactory.ConfirmationDialog(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return app.annotations.E_2.a;
            case 8:
                updateChangedFlags.intValue();
                ChatPageKt.unblockToCallDialog(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return app.annotations.E_2.a;
            case 9:
                updateChangedFlags.intValue();
                ChatPageKt.blockUserConfirmationDialog(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return app.annotations.E_2.a;
            // Covers kind 10 and every other value outside 0 to 9.
            default:
                updateChangedFlags.intValue();
                GroupChatPageKt.LeaveGroupConfirmationDialog(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return app.annotations.E_2.a;
        }
    }
}
