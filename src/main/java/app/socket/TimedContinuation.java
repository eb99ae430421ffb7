/*
 * Keeps the userId and timeoutMillis of SocketMessageSender.awaitPeerDevices across a suspension,
 * with label marking the resume point.
 */
package app.socket;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimedContinuation extends ContinuationImpl {

    public String userId;

    public long timeoutMillis;

    public Object result;

    public int label;

    public final SocketMessageSender sender;

    public TimedContinuation(SocketMessageSender sender, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.sender = sender;
    }

    /**
     * Records the awaited value, sets label's sign bit, and calls awaitPeerDevices with this
     * frame, so the saved timeout is used instead of the 0L argument.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.sender.awaitPeerDevices(null, null, 0L, this);
    }
}
