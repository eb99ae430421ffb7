/*
 * Zero-argument callback that passes one fixed value to a Function1 chosen at construction and
 * returns UnitValue.INSTANCE. eventIndex selects the value: mostly shared singleton events from
 * the chat, new group, members and group screens, plus an empty string at index 15. It keeps no
 * state beyond its two final fields, so each invoke sends the same value again.
 */
package view.group.info;

import callbacks.NoArgCallback;
import kotlin.jvm.functions.Function1;

import core.UnitValue;

import group.OnAddMembersClicked;
import group.OnBackClicked;
import group.OnDeleteGroupClicked;
import group.OnDismissDialog;
import group.OnEditMembersClicked;
import group.OnLeaveGroupClicked;
import group.OnSaveClicked;

import view.group.newGroup.OnAddSelectedMembersAction;
import view.group.newGroup.OnConfirmAction;
import view.group.newGroup.OnCreateGroupAction;
import view.group.newGroup.OnSyncContactsAction;

import app.group.members.ConfirmSuccessorPressedEvent;
import members.MemberRemovedEvent;
import members.MemberRoleChangedEvent;
import members.MemberSearchEvent;

import newgroup.NewGroupContactsEvent;
import newgroup.NewGroupCreatedEvent;
import newgroup.NewGroupMembersEvent;

public final class EventSender implements NoArgCallback {
    /**
     * Indices 0 to 28 select a specific value; 29 and any index outside that range, including
     * negatives, fall to the default branch.
     */
    public final int eventIndex;
    /**
     * Typed only as Function1, so nothing here checks the type of the argument it receives.
     */
    public final Function1 handler;

    public EventSender(Function1 valueCallback, int i) {
        this.eventIndex = i;
        this.handler = valueCallback;
    }

    @Override
    public final Object invoke() {
        switch (this.eventIndex) {
            case 0:
                // The handler's return value is discarded; invoke returns UnitValue.INSTANCE
                // regardless, and any exception from the handler propagates to the caller.
                this.handler.invoke(MessageCallHandler.INSTANCE);
                return UnitValue.INSTANCE;
            case 1:
                this.handler.invoke(ChatViewModel.INSTANCE);
                return UnitValue.INSTANCE;
            case 2:
                this.handler.invoke(BlockAction.INSTANCE);
                return UnitValue.INSTANCE;
            case 3:
                this.handler.invoke(ListItems.INSTANCE);
                return UnitValue.INSTANCE;
            case 4:
                this.handler.invoke(BlockContactActionObject.INSTANCE);
                return UnitValue.INSTANCE;
            case 5:
                this.handler.invoke(DraftState.INSTANCE);
                return UnitValue.INSTANCE;
            case 6:
                this.handler.invoke(ChatTitleSource.INSTANCE);
                return UnitValue.INSTANCE;
            case 7:
                this.handler.invoke(ReloadEvent.INSTANCE);
                return UnitValue.INSTANCE;
            case 8:
                this.handler.invoke(DismissBannerEvent.INSTANCE);
                return UnitValue.INSTANCE;
            case 9:
                this.handler.invoke(AudioCallActionObject.INSTANCE);
                return UnitValue.INSTANCE;
            case 10:
                this.handler.invoke(ImageEditState.INSTANCE);
                return UnitValue.INSTANCE;
            case 11:
                // Indices 11 to 14 send the new-group actions from view.group.newGroup.
                this.handler.invoke(OnSyncContactsAction.INSTANCE);
                return UnitValue.INSTANCE;
            case 12:
                this.handler.invoke(OnAddSelectedMembersAction.INSTANCE);
                return UnitValue.INSTANCE;
            case 13:
                this.handler.invoke(OnConfirmAction.INSTANCE);
                return UnitValue.INSTANCE;
            case 14:
                this.handler.invoke(OnCreateGroupAction.INSTANCE);
                return UnitValue.INSTANCE;
            case 15:
                // The only non-singleton value: a String is sent here, so the handler must accept
                // a String argument.
                this.handler.invoke("");
                return UnitValue.INSTANCE;
            case 16:
                // Indices 16 to 18 send member events, 19 the successor confirmation, and 20 to 22
                // the events from the newgroup package.
                this.handler.invoke(MemberRemovedEvent.INSTANCE);
                return UnitValue.INSTANCE;
            case 17:
                this.handler.invoke(MemberRoleChangedEvent.INSTANCE);
                return UnitValue.INSTANCE;
            case 18:
                this.handler.invoke(MemberSearchEvent.INSTANCE);
                return UnitValue.INSTANCE;
            case 19:
                this.handler.invoke(ConfirmSuccessorPressedEvent.INSTANCE);
                return UnitValue.INSTANCE;
            case 20:
                this.handler.invoke(NewGroupCreatedEvent.INSTANCE);
                return UnitValue.INSTANCE;
            case 21:
                this.handler.invoke(NewGroupContactsEvent.INSTANCE);
                return UnitValue.INSTANCE;
            case 22:
                this.handler.invoke(NewGroupMembersEvent.INSTANCE);
                return UnitValue.INSTANCE;
            case 23:
                // Indices 23 onward send events from the group package.
                this.handler.invoke(OnDismissDialog.INSTANCE);
                return UnitValue.INSTANCE;
            case 24:
                this.handler.invoke(OnBackClicked.INSTANCE);
                return UnitValue.INSTANCE;
            case 25:
                this.handler.invoke(OnSaveClicked.INSTANCE);
                return UnitValue.INSTANCE;
            case 26:
                this.handler.invoke(OnDeleteGroupClicked.INSTANCE);
                return UnitValue.INSTANCE;
            case 27:
                this.handler.invoke(OnLeaveGroupClicked.INSTANCE);
                return UnitValue.INSTANCE;
            case 28:
                this.handler.invoke(OnAddMembersClicked.INSTANCE);
                return UnitValue.INSTANCE;
            default:
                // Reached for index 29 and any out-of-range index, so an unexpected index still
                // sends OnEditMembersClicked rather than failing.
                this.handler.invoke(OnEditMembersClicked.INSTANCE);
                return UnitValue.INSTANCE;
        }
    }
}
