/*
 * Counterpart of the plain unit step that extends ContextSuspendStep, so it is built with an
 * explicit ExecutionContext in addition to the continuation it resumes.
 */
package app.coroutines.intrinsics;

import continuations.ExecutionContext;
import continuations.Resumable;
import results.ResultChecks;
import suspending.ContextSuspendStep;

public final class ContextSuspendContinuation extends ContextSuspendStep {
    public ContextSuspendContinuation(Resumable continuation, ExecutionContext coroutineContext) {
        super(continuation, coroutineContext);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed result, otherwise passes it through unchanged
        ResultChecks.throwIfFailure(obj);
        return obj;
    }
}
