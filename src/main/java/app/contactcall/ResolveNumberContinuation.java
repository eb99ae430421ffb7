/*
 * Holds the paused state of ContactsViewModel.runSelectedContactAction: invokeSuspend stores the
 * resumed value, marks the label, and re-enters that method with this object as its continuation.
 */
package app.contactcall;

/**
 * Continuation state for ContactsViewModel.runSelectedContactAction.
 */
public final class ResolveNumberContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ContactsViewModel contactsViewModelN;
    public ContactAction action;
    public String phoneNumber;
    public Object contact;
    public int valueGetter;

    public ResolveNumberContinuation(ContactsViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.contactsViewModelN = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.contact = result;
        // The sign bit, by Kotlin coroutine convention, tells the method it is being resumed
        // rather than called fresh.
        this.valueGetter |= Integer.MIN_VALUE;
        return ContactsViewModel.runSelectedContactAction(contactsViewModelN, this);
    }
}
