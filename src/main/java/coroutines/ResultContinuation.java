package coroutines;

import kotlin.coroutines.Continuation;

/**
 * Rethrows a failed result and otherwise passes it through unchanged.
 */
public final class ResultContinuation extends r5.g_2 {

    @Override
    public final Object invokeSuspend(Object result) {
        // This call comes first so a failed result is never returned.
        kotlin.ResultKt.throwOnFailure(result);
        return result;
    }

    public ResultContinuation(Continuation completion) {
        super(completion);
    }
}
