/*
 * Keeps a timestamp and stream id across a suspended SocketMessageSender.awaitPeerDeviceIds call.
 * invokeSuspend records the resumed value, flags state and resumes that method with this
 * continuation.
 */
package app.messaging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallStepTimedAltContinuation extends ContinuationImpl {
    public long timestamp;
    public String streamId;
    public Object result;
    public int state;
    public final SocketMessageSender owner;

    public CallStepTimedAltContinuation(SocketMessageSender socketMessageSender, ContinuationImpl continuation) {
        super(continuation);
        this.owner = socketMessageSender;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // The 0L and null arguments do not repeat the first call; the saved timestamp and streamId
        // carry those values.
        return this.owner.awaitPeerDeviceIds(null, null, 0L, this);
    }
}
