/*
 * Continuation for ForwardMessageViewModel.collectContacts, with fields for the source,
 * destination, iterator, current element and contact it works through. Resuming records the value,
 * sets the sign bit of label as a re-entry flag, and passes the view model and itself back to
 * collectContacts.
 */
package app.chat.contacts;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import dataModel.Contact;

import java.util.Iterator;

public final class ContactsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object destination;
    public Object source;
    public Object element;
    public Contact contact;
    public Iterator iterator;
    public final ForwardMessageViewModel loader;

    public ContactsContinuation(ForwardMessageViewModel forwardMessageViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.loader = forwardMessageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ForwardMessageViewModel.collectContacts(this.loader, this);
    }
}
