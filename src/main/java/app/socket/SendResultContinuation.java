/*
 * Resumption state for OutboundChatLane.onSendResult: resuming saves the value, sets label's
 * sign bit and calls that method again with three nulls and itself.
 */
package app.socket;

public final class SendResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final OutboundChatLane service;

    public int label;

    public SendResultContinuation(OutboundChatLane service, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.service.onSendResult(null, null, null, this);
    }
}
