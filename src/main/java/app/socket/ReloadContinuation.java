/*
 * Lets OutboundMessageQueue.reload resume after a suspension, keeping only the step label and the
 * value it resumes with.
 */
package app.socket;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for OutboundMessageQueue.reload
public final class ReloadContinuation extends ContinuationImpl {
    public final OutboundMessageQueue owner;

    public int label;
    public Object result;

    public ReloadContinuation(OutboundMessageQueue owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        // The first argument is null, so on re-entry reload has nothing but this object to work
        // from.
        return owner.reload(null, this);
    }
}
