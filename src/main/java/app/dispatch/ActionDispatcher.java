/*
 * Turns a fixed integer code into one UI event and hands it to a single callback, so one class can
 * serve as the no-argument click handler for many buttons. The constructor stores the callback and
 * the code. Each call to invoke builds or looks up the event for that code, passes it to the
 * callback and returns Unit. The events cover profile, chat search, lock, contact selection,
 * permission, session details and drag actions. Because the callback is a raw Function1, it
 * receives all of them as Object.
 */
package app.dispatch;

import app.chat.search.ClearSearchEvent;
import app.chat.search.HashtagSearchEvent;
import chat.search.HashtagScope;
import app.chat.search.SearchQueryEvent;
import app.lock.LockDisabledEvent;
import app.lock.LockEnabledEvent;
import app.permission.DismissPermissionEvent;
import app.permission.RequestPermissionEvent;
import app.selectcontact.ConfirmSelectionEvent;
import app.selectcontact.DeselectContactEvent;
import app.selectcontact.SelectContactEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import qrcode.QrCodeScanEvent;
import sessiondetails.DismissRenameDialog;
import sessiondetails.NavigateUp;
import sessiondetails.OpenRenameDialog;
import sessiondetails.SubmitRename;
import sessiondetails.TerminateSession;
import view.DragEndEvent;
import view.DragStartEvent;

/**
 * Implements Function0 so an instance can be passed wherever a parameterless action is wanted; the
 * event is fixed at construction, so every invoke sends the same one.
 */
public final class ActionDispatcher implements Function0 {
    /**
     * Selects the event: codes 0 to 28 have their own cases, and any other value, including
     * negatives, falls to the default drag-end event.
     */
    public final int kind;

    /**
     * Receives every event; it is called exactly once per invoke, synchronously on the caller's
     * thread, and its return value is ignored.
     */
    public final Function1 callback;

    /**
     * Argument order is callback first, then kind, the reverse of the field declarations.
     */
    public ActionDispatcher(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    /**
     * Each case copies the callback to a local and invokes it with one event, and the result is
     * always Unit. Singletons are reused, so repeated clicks send the same instance, while the
     * editor and camera cases build a new object on each call.
     */
    @Override
    public final Object invoke() {
        Function1 callback;

        switch (this.kind) {
            case 0 :
                // Codes 0, 4 and 8 send the shared SimpleAction constants SIXTH, FIRST and SECOND;
                // PermissionCallbackAction sends the same SIXTH constant on its denied path.
                SimpleAction sixthAction = SimpleAction.SIXTH;
                callback = this.callback;
                Function1 onProfileAction = callback;
                onProfileAction.invoke(sixthAction);
                return Unit.INSTANCE;

            case 1 :
                // Codes 1 to 3 open the field editor for display name, bio and email;
                // OpenFieldEditor compares by field, so two events for the same field are equal.
                OpenFieldEditor field = new OpenFieldEditor(LoginType.DisplayName);
                callback = this.callback;
                onProfileAction = callback;
                onProfileAction.invoke(field);
                return Unit.INSTANCE;

            case 2 :
                OpenFieldEditor field2 = new OpenFieldEditor(LoginType.Bio);
                callback = this.callback;
                onProfileAction = callback;
                onProfileAction.invoke(field2);
                return Unit.INSTANCE;

            case 3 :
                OpenFieldEditor field3 = new OpenFieldEditor(LoginType.Email);
                callback = this.callback;
                onProfileAction = callback;
                onProfileAction.invoke(field3);
                return Unit.INSTANCE;

            case 4 :
                SimpleAction action = SimpleAction.FIRST;
                callback = this.callback;
                onProfileAction = callback;
                onProfileAction.invoke(action);
                return Unit.INSTANCE;

            case 5 :
                final AddContactActionObject action2 = AddContactActionObject.INSTANCE;
                callback = this.callback;
                onProfileAction = callback;
                onProfileAction.invoke(action2);
                return Unit.INSTANCE;

            case 6 :
                // Code 6 always sends show=false, and StateReducer with kind 0 copies that flag
                // into the screen state, clearing it.
                final SetShowCameraPermissionRequest showRequest = new SetShowCameraPermissionRequest(false);
                callback = this.callback;
                onProfileAction = callback;
                onProfileAction.invoke(showRequest);
                return Unit.INSTANCE;

            case 7 :
                // Code 7 always sends launch=true, which StateReducer with a non-zero kind copies
                // into the screen state; nothing in this class sends launch=false.
                final SetLaunchCameraAfterPermission launchRequest = new SetLaunchCameraAfterPermission(true);
                callback = this.callback;
                onProfileAction = callback;
                onProfileAction.invoke(launchRequest);
                return Unit.INSTANCE;

            case 8 :
                SimpleAction particle = SimpleAction.SECOND;
                callback = this.callback;
                onProfileAction = callback;
                onProfileAction.invoke(particle);
                return Unit.INSTANCE;

            case 9 :
                final BlockContactActionObject action3 = BlockContactActionObject.INSTANCE;
                callback = this.callback;
                onProfileAction = callback;
                onProfileAction.invoke(action3);
                return Unit.INSTANCE;

            case 10 :
                // Codes 10 and 11 send separate lock-enabled and lock-disabled singletons rather
                // than one event with a boolean payload.
                final LockEnabledEvent event2 = LockEnabledEvent.INSTANCE;
                callback = this.callback;
                onProfileAction = callback;
                onProfileAction.invoke(event2);
                return Unit.INSTANCE;

            case 11 :
                final LockDisabledEvent event3 = LockDisabledEvent.INSTANCE;
                callback = this.callback;
                onProfileAction = callback;
                onProfileAction.invoke(event3);
                return Unit.INSTANCE;

            case 12 :
                final QrCodeScanEvent event4 = QrCodeScanEvent.INSTANCE;
                callback = this.callback;
                onProfileAction = callback;
                onProfileAction.invoke(event4);
                return Unit.INSTANCE;

            case 13 :
                final HashtagSearchEvent event5 = HashtagSearchEvent.INSTANCE;
                callback = this.callback;
                onProfileAction = callback;
                onProfileAction.invoke(event5);
                return Unit.INSTANCE;

            case 14 :
                // Codes 14 and 15 send a HashtagScope enum constant itself as the event, not a
                // wrapper, so the callback must accept the scope value directly.
                final HashtagScope event6 = HashtagScope.CurrentChat;
                callback = this.callback;
                onProfileAction = callback;
                onProfileAction.invoke(event6);
                return Unit.INSTANCE;

            case 15 :
                final HashtagScope event7 = HashtagScope.AllChats;
                callback = this.callback;
                onProfileAction = callback;
                onProfileAction.invoke(event7);
                return Unit.INSTANCE;

            case 16 :
                // Codes 16 to 22 send search, contact-selection and permission singletons that
                // carry no payload.
                final ClearSearchEvent event8 = ClearSearchEvent.INSTANCE;
                callback = this.callback;
                onProfileAction = callback;
                onProfileAction.invoke(event8);
                return Unit.INSTANCE;

            case 17 :
                final SearchQueryEvent event9 = SearchQueryEvent.INSTANCE;
                callback = this.callback;
                onProfileAction = callback;
                onProfileAction.invoke(event9);
                return Unit.INSTANCE;

            case 18 :
                final SelectContactEvent event10 = SelectContactEvent.INSTANCE;
                callback = this.callback;
                onProfileAction = callback;
                onProfileAction.invoke(event10);
                return Unit.INSTANCE;

            case 19 :
                final DeselectContactEvent event11 = DeselectContactEvent.INSTANCE;
                callback = this.callback;
                onProfileAction = callback;
                onProfileAction.invoke(event11);
                return Unit.INSTANCE;

            case 20 :
                final ConfirmSelectionEvent event12 = ConfirmSelectionEvent.INSTANCE;
                callback = this.callback;
                onProfileAction = callback;
                onProfileAction.invoke(event12);
                return Unit.INSTANCE;

            case 21 :
                final RequestPermissionEvent event13 = RequestPermissionEvent.INSTANCE;
                callback = this.callback;
                onProfileAction = callback;
                onProfileAction.invoke(event13);
                return Unit.INSTANCE;

            case 22 :
                final DismissPermissionEvent event14 = DismissPermissionEvent.INSTANCE;
                callback = this.callback;
                onProfileAction = callback;
                onProfileAction.invoke(event14);
                return Unit.INSTANCE;

            case 23 :
                // Codes 23 to 27 send session-detail singletons; the rename submitted by code 23
                // carries no text of its own.
                final SubmitRename event15 = SubmitRename.INSTANCE;
                callback = this.callback;
                onProfileAction = callback;
                onProfileAction.invoke(event15);
                return Unit.INSTANCE;

            case 24 :
                final DismissRenameDialog event16 = DismissRenameDialog.INSTANCE;
                callback = this.callback;
                onProfileAction = callback;
                onProfileAction.invoke(event16);
                return Unit.INSTANCE;

            case 25 :
                final NavigateUp event17 = NavigateUp.INSTANCE;
                callback = this.callback;
                onProfileAction = callback;
                onProfileAction.invoke(event17);
                return Unit.INSTANCE;

            case 26 :
                final OpenRenameDialog event18 = OpenRenameDialog.INSTANCE;
                callback = this.callback;
                onProfileAction = callback;
                onProfileAction.invoke(event18);
                return Unit.INSTANCE;

            case 27 :
                final TerminateSession event19 = TerminateSession.INSTANCE;
                callback = this.callback;
                onProfileAction = callback;
                onProfileAction.invoke(event19);
                return Unit.INSTANCE;

            case 28 :
                // Code 28 sends drag start. Drag end is reached through default, so an
                // out-of-range code such as 29 or -1 ends a drag instead of failing.
                final DragStartEvent event20 = DragStartEvent.INSTANCE;
                callback = this.callback;
                onProfileAction = callback;
                onProfileAction.invoke(event20);
                return Unit.INSTANCE;

            default :
                final DragEndEvent event21 = DragEndEvent.INSTANCE;
                callback = this.callback;
                onProfileAction = callback;
                onProfileAction.invoke(event21);
                return Unit.INSTANCE;
        }
    }
}
