/*
 * Stores the value a coroutine resumes with in result and clears delegate. It reports the shared
 * CoroutineContexts instance as its context.
 */
package app.annotations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import app.coroutines.CoroutineContexts;
import kotlin.jvm.functions.Function3;

/**
 * Продолжение корутины.
 */
public final class ResumableContinuation extends ResumableBase implements Continuation {
    public Continuation delegate;
    public Object result;
    public Function3 scope;

    @Override
    public final CoroutineContext getContext() {
        return CoroutineContexts.INSTANCE;
    }

    @Override
    public final void resumeWith(Object content) {
        // No dispatch happens here: the result only waits in a plain, non-volatile field.
        this.delegate = null;
        this.result = content;
    }
}
