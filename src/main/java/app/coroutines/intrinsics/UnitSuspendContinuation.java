/*
 * Coroutine step whose suspend body does no work of its own beyond checking the result it resumes
 * with, built on BaseSuspendStep around a single continuation.
 */
package app.coroutines.intrinsics;

import continuations.Resumable;
import results.ResultChecks;
import suspending.BaseSuspendStep;

public final class UnitSuspendContinuation extends BaseSuspendStep {
    public UnitSuspendContinuation(Resumable continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed result, otherwise passes it through unchanged
        ResultChecks.throwIfFailure(obj);
        return obj;
    }
}
