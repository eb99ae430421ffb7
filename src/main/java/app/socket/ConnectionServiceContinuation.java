/*
 * Resumption state for OutboundChatLane.awaitAck: invokeSuspend saves the resumed value, sets
 * the top bit of label and calls awaitAck again with two nulls and itself.
 */
package app.socket;

public final class ConnectionServiceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final OutboundChatLane service;

    public int label;

    public ConnectionServiceContinuation(OutboundChatLane service, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.service.awaitAck(null, null, this);
    }
}
