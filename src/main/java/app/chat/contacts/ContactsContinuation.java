package app.chat.contacts;

import app.coroutines2.BaseContinuation;

import dataModel.Contact;

import java.util.Iterator;

/**
 * Holds collectContacts state across suspension: the result, label, iterator and current element.
 */
public final class ContactsContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public Object destination;
    public Object source;
    public Object element;
    public Contact contact;
    public Iterator iterator;
    public final ForwardMessageViewModel loader;

    public ContactsContinuation(ForwardMessageViewModel forwardMessageViewModel, BaseContinuation continuation) {
        super(continuation);
        this.loader = forwardMessageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and re-enters collectContacts with this same object to
        // continue.
        this.label |= Integer.MIN_VALUE;
        return ForwardMessageViewModel.collectContacts(this.loader, this);
    }
}
