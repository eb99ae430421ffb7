/*
 * Continuation for loadMessages, with fields for a collection, its iterator and the current
 * element that the resumed method can restore. On resume it stores the value, sets the sign bit of
 * label to flag re-entry, and calls loadMessages with itself so the loop picks up where it
 * stopped.
 */
package app.chat.contacts;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Collection;
import java.util.Iterator;

public final class ContactCollectionContinuation extends ContinuationImpl {
    public int label;
    public Collection collection;
    public Iterator iterator;
    public Object current;
    public Object result;
    public final ForwardMessageViewModel loader;

    public ContactCollectionContinuation(ForwardMessageViewModel forwardMessageViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.loader = forwardMessageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.loader.loadMessages(this);
    }
}
