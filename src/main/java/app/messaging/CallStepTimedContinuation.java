/*
 * Suspension state for SocketMessageSender.awaitPeerDevices, with a saved timestamp and stream id.
 * Each resume stores the value it was handed and calls the method again.
 */
package app.messaging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallStepTimedContinuation extends ContinuationImpl {
    public long timestamp;
    public String streamId;
    public Object result;
    public int state;
    public final SocketMessageSender owner;

    public CallStepTimedContinuation(SocketMessageSender socketMessageSender, ContinuationImpl continuation) {
        super(continuation);
        this.owner = socketMessageSender;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Zero and nulls go in place of the real arguments, so the method relies on the stored
        // timestamp and streamId.
        return this.owner.awaitPeerDevices(null, null, 0L, this);
    }
}
