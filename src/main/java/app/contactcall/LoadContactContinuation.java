/*
 * Holds the paused state of ContactsViewModel.requestAndRunContactAction: invokeSuspend stores the
 * resumed value, marks the label, and re-enters that method with this object as its continuation.
 */
package app.contactcall;

import dataModel.Contact;

/**
 * Continuation state for ContactsViewModel.requestAndRunContactAction.
 */
public final class LoadContactContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ContactsViewModel contactsViewModelNode;
    public Contact spilledContact;
    public Object contact;
    public int valueGetter;

    public LoadContactContinuation(ContactsViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.contactsViewModelNode = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.contact = obj;
        // The sign bit, by Kotlin coroutine convention, tells the method it is being resumed
        // rather than called fresh.
        this.valueGetter |= Integer.MIN_VALUE;
        return ContactsViewModel.requestAndRunContactAction(this.contactsViewModelNode, null, this);
    }
}
