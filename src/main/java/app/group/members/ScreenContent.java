/*
 * Re-runs the GroupMemberActionsBottomSheet composable with the same arguments it was first called
 * with, so Compose can redraw that sheet on its own. The constructor captures the member item,
 * seven flags, eight callbacks and two change masks. invoke passes them back unchanged together
 * with the Composer it receives.
 */
package app.group.members;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
    /**
     * $$changed and $$default are the bit masks from the original call; both go through
     * updateChangedFlags before reuse.
     */
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int $$default;
    public final /* synthetic */ Function0 $onCancel;
    public final /* synthetic */ Function0 $onClickA;
    public final /* synthetic */ Function0 $onClickB;
    public final /* synthetic */ Function0 $onClickC;
    public final /* synthetic */ Function0 $onConfirm;
    public final /* synthetic */ Function0 $onDismiss;
    public final /* synthetic */ Function0 $onExtra;
    public final /* synthetic */ Function0 $onRetry;
    public final /* synthetic */ boolean $visible;
    public final /* synthetic */ boolean $isAdmin;
    public final /* synthetic */ boolean $isOwner;
    public final /* synthetic */ boolean $isCurrentUser;
    public final /* synthetic */ boolean $canManage;
    public final /* synthetic */ boolean $isLoading;
    /**
     * Member the sheet acts on; it is passed on as the first argument unchanged.
     */
    public final /* synthetic */ GroupMemberItem state;

    /**
     * Argument order must match GroupMemberActionsBottomSheet exactly, because invoke forwards the
     * fields in this order.
     */
    public ScreenContent(GroupMemberItem state, boolean visible, boolean isAdmin, boolean isOwner, boolean isCurrentUser, boolean canManage, boolean isLoading, Function0 onClickA, Function0 onClickB, Function0 onClickC, Function0 onDismiss, Function0 onConfirm, Function0 onCancel, Function0 onRetry, Function0 onExtra, int changed, int changed1) {
        this.state = state;
        this.$visible = visible;
        this.$isAdmin = isAdmin;
        this.$isOwner = isOwner;
        this.$isCurrentUser = isCurrentUser;
        this.$canManage = canManage;
        this.$isLoading = isLoading;
        this.$onClickA = onClickA;
        this.$onClickB = onClickB;
        this.$onClickC = onClickC;
        this.$onDismiss = onDismiss;
        this.$onConfirm = onConfirm;
        this.$onCancel = onCancel;
        this.$onRetry = onRetry;
        this.$onExtra = onExtra;
        this.$$changed = changed;
        this.$$default = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set only on the first mask; the second is converted without it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$$default);
        // Swapping two of the eight Function0 fields would type-check yet wire the wrong button,
        // so keep this order matching the constructor.
        GroupMemberActionsBottomSheetKt.GroupMemberActionsBottomSheet(this.state, this.$visible, this.$isAdmin, this.$isOwner, this.$isCurrentUser, this.$canManage, this.$isLoading, this.$onClickA, this.$onClickB, this.$onClickC, this.$onDismiss, this.$onConfirm, this.$onCancel, this.$onRetry, this.$onExtra, composer, updateChangedFlags, updateChangedFlags1);
        return Unit.INSTANCE;
    }
}
