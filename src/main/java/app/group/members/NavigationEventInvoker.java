/*
 * Wraps one GroupMembersViewModel screen action as a no-argument callback: when invoked it sends a
 * fixed singleton event to onEvent and returns Unit. One class serves twenty-one actions, told
 * apart by $r8$classId.
 */
package app.group.members;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final /* synthetic */ class NavigationEventInvoker implements Function0 {
    /**
     * Fixed at construction; it picks which event the callback sends.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ GroupMembersViewModel f$0;

    public /* synthetic */ NavigationEventInvoker(GroupMembersViewModel groupMembersViewModel, int i) {
        this.$r8$classId = i;
        this.f$0 = groupMembersViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.$r8$classId;
        GroupMembersViewModel groupMembersViewModel = this.f$0;
        // Codes 0 to 19 each map to one event, so changing a number here retargets every caller
        // that built the callback with that code.
        switch (i) {
            case 0:
                groupMembersViewModel.onEvent(BackPressedEvent.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                groupMembersViewModel.onEvent(AddMembersPressedEvent.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                groupMembersViewModel.onEvent(LeaveGroupPressedEvent.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                groupMembersViewModel.onEvent(LeaveGroupConfirmedEvent.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                groupMembersViewModel.onEvent(LeaveGroupDismissedEvent.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                groupMembersViewModel.onEvent(DeleteGroupPressedEvent.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                groupMembersViewModel.onEvent(DeleteGroupConfirmedEvent.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                groupMembersViewModel.onEvent(DeleteGroupDismissedEvent.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                groupMembersViewModel.onEvent(MemberSheetDismissedEvent.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                groupMembersViewModel.onEvent(RemoveMemberPressedEvent.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                groupMembersViewModel.onEvent(RemoveMemberConfirmedEvent.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                groupMembersViewModel.onEvent(RemoveMemberDismissedEvent.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                groupMembersViewModel.onEvent(ToggleAdminPressedEvent.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                groupMembersViewModel.onEvent(TransferOwnershipPressedEvent.INSTANCE);
                return Unit.INSTANCE;
            case 14:
                groupMembersViewModel.onEvent(SuccessorPickerDismissedEvent.INSTANCE);
                return Unit.INSTANCE;
            case 15:
                groupMembersViewModel.onEvent(MessageMemberPressedEvent.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                groupMembersViewModel.onEvent(ViewProfilePressedEvent.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                groupMembersViewModel.onEvent(CallMemberPressedEvent.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                groupMembersViewModel.onEvent(InviteLinkPressedEvent.INSTANCE);
                return Unit.INSTANCE;
            case 19:
                groupMembersViewModel.onEvent(ErrorDismissedEvent.INSTANCE);
                return Unit.INSTANCE;
            // Code 20 and any value outside 0 to 19 land here and send a retry, so an unknown code
            // still triggers an action.
            default:
                groupMembersViewModel.onEvent(RetryPressedEvent.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
