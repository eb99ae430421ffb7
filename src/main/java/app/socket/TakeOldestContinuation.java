/*
 * Resumption state for the static OutboundChatLane.takeOldest, holding a timestamp and two
 * untyped values, first and second. invokeSuspend stores the resumed value, sets label's sign bit
 * and calls takeOldest again.
 */
package app.socket;

public final class TakeOldestContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long timestamp;

    public Object first;

    public Object result;
    public final OutboundChatLane service;
    public Object second;

    public int label;

    public TakeOldestContinuation(OutboundChatLane service, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return OutboundChatLane.takeOldest(this.service, this);
    }
}
