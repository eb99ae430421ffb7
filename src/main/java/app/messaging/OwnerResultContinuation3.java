/*
 * Bare resumption holder for OutboundMessageQueue.handleOutcome that stores only the result and
 * the step counter.
 */
package app.messaging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerResultContinuation3 extends ContinuationImpl {
    public Object result;
    public int state;
    public final OutboundMessageQueue owner;

    public OwnerResultContinuation3(OutboundMessageQueue owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // After saving the value and flagging state's sign bit, handleOutcome is called again with
        // three nulls and this object.
        this.result = result;
        this.state |= 0x80000000;
        return this.owner.handleOutcome(null, null, null, this);
    }
}
