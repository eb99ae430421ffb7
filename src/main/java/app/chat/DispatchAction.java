/*
 * Turns a stored selector into one fixed event object and hands it to a one-argument callback, so
 * one no-argument action class can stand in for many UI triggers. The constructor fixes both the
 * callback and the selector, and each call to invoke sends the same event again. Every branch
 * passes a shared INSTANCE rather than building a new object. The method always returns kotlin.Unit.INSTANCE,
 * whatever the callback does with the event.
 */
package app.chat;

import contacts.ContactsLoadEvent;
import contacts.ContactsRefreshEvent;
import contacts.ContactsSearchEvent;

public final class DispatchAction implements kotlin.jvm.functions.Function0 {
    // Selects which event is passed to the callback.
    public final int kind;
    /**
     * Called exactly once per invoke with no null check, so a null callback fails with a
     * NullPointerException on first use.
     */
    public final kotlin.jvm.functions.Function1 action;

    /**
     * The callback comes first and the selector second, the reverse of the field order.
     */
    public DispatchAction(kotlin.jvm.functions.Function1 action, int i) {
        this.kind = i;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Several selectors send the same event: 4 and 20 both send LockToggleEvent, 3 and 25
        // GroupViewModel2, 17 and 22 ChatSearchEvent, and 19 and 21 CallDetailViewModel.
        switch (this.kind) {
            case 0:
                this.action.invoke(RequestPinEvent.INSTANCE);
                return unit;
            case 1:
                this.action.invoke(ExitEvent.INSTANCE);
                return unit;
            case 2:
                this.action.invoke(ContactsUiState.INSTANCE);
                return unit;
            case 3:
                this.action.invoke(GroupViewModel2.INSTANCE);
                return unit;
            case 4:
                this.action.invoke(LockToggleEvent.INSTANCE);
                return unit;
            case 5:
                this.action.invoke(SelectedItem.INSTANCE);
                return unit;
            case 6:
                this.action.invoke(ChatShareEvent.INSTANCE);
                return unit;
            case 7:
                this.action.invoke(CreateChatLockSecretCodeBodyContent.INSTANCE);
                return unit;
            case 8:
                this.action.invoke(CallPageComponents.INSTANCE);
                return unit;
            case 9:
                this.action.invoke(SaveEvent.INSTANCE);
                return unit;
            case 10:
                this.action.invoke(MessageCallHandler.INSTANCE);
                return unit;
            case 11:
                this.action.invoke(DeleteForMeContinuation.INSTANCE);
                return unit;
            case 12:
                this.action.invoke(ChatActionDeleted.INSTANCE);
                return unit;
            case 13:
                this.action.invoke(ReloadEvent.INSTANCE);
                return unit;
            case 14:
                this.action.invoke(AwaitIdleContinuation.INSTANCE);
                return unit;
            case 15:
                this.action.invoke(AppText.INSTANCE);
                return unit;
            case 16:
                this.action.invoke(CallViewModel.INSTANCE);
                return unit;
            case 17:
                this.action.invoke(ChatSearchEvent.INSTANCE);
                return unit;
            case 18:
                this.action.invoke(ClassFilterContinuation.INSTANCE);
                return unit;
            case 19:
                this.action.invoke(CallDetailViewModel.INSTANCE);
                return unit;
            case 20:
                this.action.invoke(LockToggleEvent.INSTANCE);
                return unit;
            case 21:
                this.action.invoke(CallDetailViewModel.INSTANCE);
                return unit;
            case 22:
                this.action.invoke(ChatSearchEvent.INSTANCE);
                return unit;
            case 23:
                this.action.invoke(ChatOpenEvent.INSTANCE);
                return unit;
            case 24:
                this.action.invoke(ChatRecord.INSTANCE);
                return unit;
            case 25:
                this.action.invoke(GroupViewModel2.INSTANCE);
                return unit;
            case 26:
                this.action.invoke(ChatCloseEvent.INSTANCE);
                return unit;
            case 27:
                this.action.invoke(ContactsLoadEvent.INSTANCE);
                return unit;
            case 28:
                this.action.invoke(ContactsSearchEvent.INSTANCE);
                return unit;
            // Any selector outside 0 to 28 lands here and sends ContactsRefreshEvent, including
            // negative values and values past the last case, so kind 42 acts exactly like kind 29.
            default:
                this.action.invoke(ContactsRefreshEvent.INSTANCE);
                return unit;
        }
    }
}
