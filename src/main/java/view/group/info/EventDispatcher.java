/*
 * Zero-argument callback that forwards one fixed event to GroupInfoViewModel.onEvent and returns
 * UnitValue.INSTANCE. eventIndex, fixed at construction, picks the event. Most indices send a
 * shared singleton, while 22 to 24 build a new event carrying a boolean each time invoke runs.
 */
package view.group.info;

import callbacks.NoArgCallback;

import core.UnitValue;

public final class EventDispatcher implements NoArgCallback {
    /**
     * Indices 0 to 28 select specific events; 29 and any other value, including negatives, take
     * the default branch.
     */
    public final int eventIndex;
    /**
     * Receives every event; the dispatcher keeps no other state, so each invoke sends the same
     * event again.
     */
    public final GroupInfoViewModel owner;

    public EventDispatcher(GroupInfoViewModel groupInfoViewModel, int i) {
        this.eventIndex = i;
        this.owner = groupInfoViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.eventIndex) {
            case 0:
                // Whatever onEvent returns is ignored, and the method returns UnitValue.INSTANCE
                // unless onEvent throws.
                this.owner.onEvent(CancelEvent.INSTANCE);
                return UnitValue.INSTANCE;
            case 1:
                // Singleton events carry no data, so the index alone decides which action is
                // reported.
                this.owner.onEvent(CreateChatLockSecretCodeBodyContent.INSTANCE);
                return UnitValue.INSTANCE;
            case 2:
                this.owner.onEvent(CallDetailViewModel.INSTANCE);
                return UnitValue.INSTANCE;
            case 3:
                this.owner.onEvent(NavigationBean.INSTANCE);
                return UnitValue.INSTANCE;
            case 4:
                this.owner.onEvent(AttachmentRepository2.INSTANCE);
                return UnitValue.INSTANCE;
            case 5:
                this.owner.onEvent(ResumeLoadActionObject.INSTANCE);
                return UnitValue.INSTANCE;
            case 6:
                this.owner.onEvent(CallViewModel.INSTANCE);
                return UnitValue.INSTANCE;
            case 7:
                this.owner.onEvent(DragStateSetter.INSTANCE);
                return UnitValue.INSTANCE;
            case 8:
                this.owner.onEvent(ContactsUiState.INSTANCE);
                return UnitValue.INSTANCE;
            case 9:
                this.owner.onEvent(UserProfileViewModel.INSTANCE);
                return UnitValue.INSTANCE;
            case 10:
                this.owner.onEvent(ToggleNotifyEvent.INSTANCE);
                return UnitValue.INSTANCE;
            case 11:
                this.owner.onEvent(ForwardMessageViewModel.INSTANCE);
                return UnitValue.INSTANCE;
            case 12:
                this.owner.onEvent(SaveEvent.INSTANCE);
                return UnitValue.INSTANCE;
            case 13:
                this.owner.onEvent(FilePickedEvent.INSTANCE);
                return UnitValue.INSTANCE;
            case 14:
                this.owner.onEvent(CallPageComponents.INSTANCE);
                return UnitValue.INSTANCE;
            case 15:
                this.owner.onEvent(RequestPinEvent.INSTANCE);
                return UnitValue.INSTANCE;
            case 16:
                this.owner.onEvent(DraftEditorKt.INSTANCE);
                return UnitValue.INSTANCE;
            case 17:
                this.owner.onEvent(ChatLockSecretCodeState.INSTANCE);
                return UnitValue.INSTANCE;
            case 18:
                this.owner.onEvent(ChatLockPromptEvent.INSTANCE);
                return UnitValue.INSTANCE;
            case 19:
                this.owner.onEvent(ChatLockExitAction.INSTANCE);
                return UnitValue.INSTANCE;
            case 20:
                this.owner.onEvent(ChatActionArchived.INSTANCE);
                return UnitValue.INSTANCE;
            case 21:
                this.owner.onEvent(CallList.INSTANCE);
                return UnitValue.INSTANCE;
            case 22:
                // Indices 22 and 24 send the same event type with opposite flags; SettingsUpdater
                // case 4 copies that launch flag into GroupInfoState.
                this.owner.onEvent(new SetLaunchCameraAfterPermission(false));
                return UnitValue.INSTANCE;
            case 23:
                // Sends show = false; because of ShowCameraPermissionRequest's value equality,
                // each new instance equals any other request whose show is false.
                this.owner.onEvent(new ShowCameraPermissionRequest(false));
                return UnitValue.INSTANCE;
            case 24:
                this.owner.onEvent(new SetLaunchCameraAfterPermission(true));
                return UnitValue.INSTANCE;
            case 25:
                this.owner.onEvent(CallsList.INSTANCE);
                return UnitValue.INSTANCE;
            case 26:
                this.owner.onEvent(ForwardMessageIntent.INSTANCE);
                return UnitValue.INSTANCE;
            case 27:
                this.owner.onEvent(ListDataHolder.INSTANCE);
                return UnitValue.INSTANCE;
            case 28:
                this.owner.onEvent(ChatLockEditEvent.INSTANCE);
                return UnitValue.INSTANCE;
            default:
                // Reached for index 29 and for every index outside 0 to 28, so such an index still
                // sends this event rather than failing.
                this.owner.onEvent(ChatLockCountAction.INSTANCE);
                return UnitValue.INSTANCE;
        }
    }
}
