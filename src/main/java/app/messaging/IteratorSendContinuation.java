/*
 * Holds the Iterator and the step counter of SocketMessageSender.syncPendingSeenMessages across
 * each suspension.
 */
package app.messaging;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IteratorSendContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final SocketMessageSender owner;
    public Iterator iterator;

    public IteratorSendContinuation(SocketMessageSender owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // On resumption the value is stored and state's sign bit set, then syncPendingSeenMessages
        // is called again with only this object.
        this.result = result;
        this.state |= 0x80000000;
        return this.owner.syncPendingSeenMessages(this);
    }
}
