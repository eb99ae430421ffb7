package coroutines;

import p5.d_2;
import p5.i_2;

/**
 * Rethrows a failed result and otherwise passes it through unchanged.
 */
public final class ContextContinuation extends r5.c_2 {

    @Override
    public final Object invokeSuspend(Object result) {
        H.g_2.t0(result);
        return result;
    }

    /**
     * Unlike ResultContinuation, the superclass also receives an explicit context.
     */
    public ContextContinuation(d_2 completion, i_2 context) {
        super(completion, context);
    }
}
