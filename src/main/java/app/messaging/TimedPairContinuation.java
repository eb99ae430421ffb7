/*
 * Keeps a timestamp and two objects for the static OutboundMessageQueue.takeNextReady while that
 * call waits to resume.
 */
package app.messaging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimedPairContinuation extends ContinuationImpl {
    public long timestamp;
    public Object result;
    public int state;
    public final OutboundMessageQueue owner;
    public Object first;
    public Object second;

    public TimedPairContinuation(OutboundMessageQueue owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Resuming stores the value, sets state's sign bit and calls takeNextReady with the owner
        // and this object.
        this.result = result;
        this.state |= 0x80000000;
        return OutboundMessageQueue.takeNextReady(this.owner, this);
    }
}
