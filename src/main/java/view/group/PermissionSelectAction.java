/*
 * Maps a fixed classId to one value and passes it to the stored onSelect callback each time invoke
 * runs, so one class can serve as the handler for many rows. Indices 0 to 3 pick PermissionType
 * values, and 4 to 28 pick singleton INSTANCE objects of unrelated types. Every other index falls
 * through to ListItems.INSTANCE. Nothing changes between calls, so repeated invokes pass the same
 * value each time, and whatever onSelect returns is discarded.
 */
package view.group;

import kotlin.Unit;

import app.groupchat.ArchiveChatAction;
import app.groupchat.AttachmentRepository2;
import app.groupchat.BlockContactAction;
import app.groupchat.CallSessionStatusMapping;
import app.groupchat.CallUiState;
import app.groupchat.CallViewModel2;
import app.groupchat.ChatLockEvent2;
import app.groupchat.ChatState2;
import app.groupchat.ChatTitleSource;
import app.groupchat.ClearHistoryAction;
import app.groupchat.ComposeBottomBar;
import app.groupchat.ConfirmActionDialogBody;
import app.groupchat.ContactsUiState;
import app.groupchat.DeleteForMeContinuation;
import app.groupchat.DismissBannerEvent;
import app.groupchat.DraftState;
import app.groupchat.ExportMessagesAction;
import app.groupchat.ForwardMessageViewModel;
import app.groupchat.GroupFenceService;
import app.groupchat.LeaveGroupAction;
import app.groupchat.ListItems;
import app.groupchat.MuteChatAction;
import app.groupchat.NavigationBean;
import app.groupchat.PinChatAction;
import app.groupchat.ReloadEvent;
import app.groupchat.ReportChatAction;

// Passes the value chosen by classId to the callback.
public final class PermissionSelectAction implements kotlin.jvm.functions.Function0 {
    /**
     * This callback receives values of different types depending on classId, so it has to accept
     * whatever its own classId produces.
     */
    public final kotlin.jvm.functions.Function1 onSelect;
    public final int classId;

    /**
     * classId is fixed here. For example, new PermissionSelectAction(cb, 2).invoke() passes
     * PermissionType.AddMembers to cb, while an index of 29 or -1 passes ListItems.INSTANCE.
     */
    public PermissionSelectAction(kotlin.jvm.functions.Function1 onSelect, int i) {
        this.classId = i;
        // There is no null check, so a null onSelect is not caught here; it throws
        // NullPointerException only when invoke runs.
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        // Every case calls onSelect and then returns, and the default catches every unlisted
        // index. Each invoke therefore makes exactly one onSelect call, unless the callback itself
        // throws.
        switch (this.classId) {
            case 0: {
                // Cases 0 to 3 follow the declaration order of the flags in
                // GroupMemberPermissions: edit settings, send messages, add members, invite via
                // link.
                PermissionType permissionType = PermissionType.EditGroupSettings;
                this.onSelect.invoke(permissionType);
                // This return ends the case. Without it, control would fall into case 1, and
                // onSelect would be called a second time with SendMessages.
                return Unit.INSTANCE;
            }
            // Callers store only the bare int, so case numbers are the only link to them.
            // Renumbering or inserting a case here shifts which value every existing caller
            // delivers.
            case 1: {
                PermissionType permissionType = PermissionType.SendMessages;
                this.onSelect.invoke(permissionType);
                return Unit.INSTANCE;
            }
            case 2: {
                PermissionType permissionType = PermissionType.AddMembers;
                this.onSelect.invoke(permissionType);
                return Unit.INSTANCE;
            }
            case 3: {
                PermissionType permissionType = PermissionType.InviteViaLink;
                this.onSelect.invoke(permissionType);
                return Unit.INSTANCE;
            }
            // From index 4 on, the passed value is no longer a PermissionType. A callback that
            // handles only PermissionType should therefore be paired with indices 0 to 3.
            case 4: {
                DraftState draftState = DraftState.INSTANCE;
                this.onSelect.invoke(draftState);
                return Unit.INSTANCE;
            }
            case 5: {
                MuteChatAction muteChatAction = MuteChatAction.INSTANCE;
                this.onSelect.invoke(muteChatAction);
                return Unit.INSTANCE;
            }
            case 6: {
                ChatLockEvent2 chatLockEvent2 = ChatLockEvent2.INSTANCE;
                this.onSelect.invoke(chatLockEvent2);
                return Unit.INSTANCE;
            }
            case 7: {
                AttachmentRepository2 attachmentRepository2 = AttachmentRepository2.INSTANCE;
                this.onSelect.invoke(attachmentRepository2);
                return Unit.INSTANCE;
            }
            case 8: {
                ChatState2 chatState2 = ChatState2.INSTANCE;
                this.onSelect.invoke(chatState2);
                return Unit.INSTANCE;
            }
            case 9: {
                NavigationBean navigationBean = NavigationBean.INSTANCE;
                this.onSelect.invoke(navigationBean);
                return Unit.INSTANCE;
            }
            case 10: {
                DismissBannerEvent dismissBannerEvent = DismissBannerEvent.INSTANCE;
                this.onSelect.invoke(dismissBannerEvent);
                return Unit.INSTANCE;
            }
            case 11: {
                ForwardMessageViewModel forwardMessageViewModel = ForwardMessageViewModel.INSTANCE;
                this.onSelect.invoke(forwardMessageViewModel);
                return Unit.INSTANCE;
            }
            case 12: {
                ArchiveChatAction archiveChatAction = ArchiveChatAction.INSTANCE;
                this.onSelect.invoke(archiveChatAction);
                return Unit.INSTANCE;
            }
            case 13: {
                PinChatAction pinChatAction = PinChatAction.INSTANCE;
                this.onSelect.invoke(pinChatAction);
                return Unit.INSTANCE;
            }
            case 14: {
                ChatTitleSource chatTitleSource = ChatTitleSource.INSTANCE;
                this.onSelect.invoke(chatTitleSource);
                return Unit.INSTANCE;
            }
            case 15: {
                ContactsUiState contactsUiState = ContactsUiState.INSTANCE;
                this.onSelect.invoke(contactsUiState);
                return Unit.INSTANCE;
            }
            case 16: {
                CallSessionStatusMapping callSessionStatusMapping = CallSessionStatusMapping.INSTANCE;
                this.onSelect.invoke(callSessionStatusMapping);
                return Unit.INSTANCE;
            }
            case 17: {
                ReportChatAction reportChatAction = ReportChatAction.INSTANCE;
                this.onSelect.invoke(reportChatAction);
                return Unit.INSTANCE;
            }
            case 18: {
                ConfirmActionDialogBody confirmActionDialogBody = ConfirmActionDialogBody.INSTANCE;
                this.onSelect.invoke(confirmActionDialogBody);
                return Unit.INSTANCE;
            }
            case 19: {
                ClearHistoryAction clearHistoryAction = ClearHistoryAction.INSTANCE;
                this.onSelect.invoke(clearHistoryAction);
                return Unit.INSTANCE;
            }
            case 20: {
                GroupFenceService groupFenceService = GroupFenceService.INSTANCE;
                this.onSelect.invoke(groupFenceService);
                return Unit.INSTANCE;
            }
            case 21: {
                ExportMessagesAction exportMessagesAction = ExportMessagesAction.INSTANCE;
                this.onSelect.invoke(exportMessagesAction);
                return Unit.INSTANCE;
            }
            case 22: {
                LeaveGroupAction leaveGroupAction = LeaveGroupAction.INSTANCE;
                this.onSelect.invoke(leaveGroupAction);
                return Unit.INSTANCE;
            }
            case 23: {
                ComposeBottomBar composeBottomBar = ComposeBottomBar.INSTANCE;
                this.onSelect.invoke(composeBottomBar);
                return Unit.INSTANCE;
            }
            case 24: {
                CallViewModel2 callViewModel2 = CallViewModel2.INSTANCE;
                this.onSelect.invoke(callViewModel2);
                return Unit.INSTANCE;
            }
            case 25: {
                CallUiState callUiState = CallUiState.INSTANCE;
                this.onSelect.invoke(callUiState);
                return Unit.INSTANCE;
            }
            case 26: {
                BlockContactAction blockContactAction = BlockContactAction.INSTANCE;
                this.onSelect.invoke(blockContactAction);
                return Unit.INSTANCE;
            }
            case 27: {
                DeleteForMeContinuation deleteForMeContinuation = DeleteForMeContinuation.INSTANCE;
                this.onSelect.invoke(deleteForMeContinuation);
                return Unit.INSTANCE;
            }
            case 28: {
                ReloadEvent reloadEvent = ReloadEvent.INSTANCE;
                this.onSelect.invoke(reloadEvent);
                return Unit.INSTANCE;
            }
            // Indices of 29 and above, and negative indices, come here, so an out-of-range index
            // still delivers ListItems.INSTANCE instead of failing.
            default: {
                ListItems listItems = ListItems.INSTANCE;
                this.onSelect.invoke(listItems);
                return Unit.INSTANCE;
            }
        }
    }
}
