/*
 * Stores the state of GroupQueryWaiters.awaitResult across a suspension, chiefly the QueryWaiter
 * in L$1, and re-enters awaitResult with itself when resumed.
 */
package app.socket;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Coroutine continuation for GroupQueryWaiters.awaitResult. */
public final class SyncStepContinuation extends ContinuationImpl {

    public final GroupQueryWaiters owner;
    public QueryWaiter L$1;

    /** Resume result. */
    public Object result;
    public int label;

    public SyncStepContinuation(GroupQueryWaiters owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        result = obj;
        // Marks label so the re-entered method resumes this frame.
        label |= Integer.MIN_VALUE;
        return owner.awaitResult(null, this);
    }
}
