/*
 * Resume state for SocketMessageSender.syncPendingSeenMessages. It keeps the iterator so the loop
 * over pending entries continues at the next element after each suspension.
 */
package app.socket;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MessageIteratorContinuation extends ContinuationImpl {

    public Iterator iterator;

    public Object result;

    public int label;

    public final SocketMessageSender sender;

    public MessageIteratorContinuation(SocketMessageSender sender, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.sender = sender;
    }

    /**
     * Records the resumed value, sets label's sign bit, and calls syncPendingSeenMessages with
     * this frame as its only argument.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.sender.syncPendingSeenMessages(this);
    }
}
