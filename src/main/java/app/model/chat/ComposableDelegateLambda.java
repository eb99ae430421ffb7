/*
 * Lets Compose re-run one of eleven composables, each taking two no-argument callbacks, when its
 * recompose scope is invalidated. The kind chosen at construction picks the composable, and first
 * and second are passed to it in that order. changedFlags is the flag word the original call
 * received. Each invoke receives a Composer and a changed-flag Integer, ignores that Integer's
 * value and returns Unit.
 */
package app.model.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.lazy.LazyFactory;
import app.font.FontCompatBase;
import app.chat4.GroupChatPageKt;
import app.imageloader.CommonUtils;
import chat2.ChatPageKt;
import view.callDetail.CallDetailPage;
import view.component.EncryptionInfoComponents;
import view.component.GroupChatTopAppBarKt;

// Recomposition entry that re-invokes a two-callback dialog composable with the captured changed flags.
public final class ComposableDelegateLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Values 0 to 9 select a specific composable; every other value, negatives included, falls to
     * the default branch and draws LeaveGroupConfirmationDialog.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function0 first;
    public final kotlin.jvm.functions.Function0 second;
    /**
     * Flags from the first composition; invoke never uses the flags it is given and always derives
     * new ones from this value.
     */
    public final int changedFlags;

    /**
     * Parameter order differs from field order: kind comes last, after changedFlags.
     */
    public ComposableDelegateLambda(kotlin.jvm.functions.Function0 first, kotlin.jvm.functions.Function0 second, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object obj, Object i) {
        int kind = this.kind;
        // These casts throw ClassCastException if Compose passes anything other than a Composer
        // and an Integer.
        Composer composer = (Composer) obj;
        Integer updateChangedFlags = (Integer) i;
        switch (kind) {
            case 0:
                updateChangedFlags.getClass();
                // The low bit is ORed in before updateChangedFlags, so changedFlags 6 becomes 7
                // and 7 stays 7; every kind repeats this step.
                CommonUtils.ClearChatConfirmationDialog(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 1:
                updateChangedFlags.intValue();
                CallStateController.CallConfirmationDialog(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 2:
                updateChangedFlags.intValue();
                FontCompatBase.DeleteChatConfirmationDialog(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 3:
                updateChangedFlags.intValue();
                CallDetailPage.BlockUserConfirmationDialog(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 4:
                updateChangedFlags.intValue();
                CallDetailPage.UnblockToCallDialog(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 5:
                updateChangedFlags.getClass();
                EncryptionInfoComponents.showEncryptionInfoDialog(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 6:
                updateChangedFlags.intValue();
                GroupChatTopAppBarKt.GroupMoreOptionsMenu(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 7:
                updateChangedFlags.intValue();
                LazyFactory.ConfirmationDialog(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 8:
                updateChangedFlags.intValue();
                ChatPageKt.unblockToCallDialog(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 9:
                updateChangedFlags.intValue();
                ChatPageKt.blockUserConfirmationDialog(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                updateChangedFlags.intValue();
                GroupChatPageKt.LeaveGroupConfirmationDialog(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
