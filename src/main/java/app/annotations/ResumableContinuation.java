package app.annotations;

import app.coroutines.Continuation2;
import app.coroutines.CoroutineContext;
import app.coroutines.CoroutineContexts;
import app.func.Function3;

/**
 * Продолжение корутины.
 */
public final class ResumableContinuation extends ResumableBase implements Continuation2 {
    public Continuation2 delegate;
    public Object result;
    public Function3 scope;

    @Override
    public final CoroutineContext getContext() {
        return CoroutineContexts.INSTANCE;
    }

    /**
     * Keeps only the result. delegate is cleared and nothing is called from here.
     */
    @Override
    public final void resumeWith(Object content) {
        this.delegate = null;
        this.result = content;
    }
}
