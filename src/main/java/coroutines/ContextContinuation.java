/*
 * A continuation bound to a CoroutineContext that the caller supplies instead of one taken from
 * its completion; resuming it does nothing but unwrap the result.
 */
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Rethrows a failed result and otherwise passes it through unchanged.
 */
public final class ContextContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        return result;
    }

    public ContextContinuation(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }
}
