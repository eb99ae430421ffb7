/*
 * Continuation that only records: resumeWith stores whatever result it receives, and getContext
 * always returns the UNCONFINED dispatcher constant.
 */
package app.core.unit;

import app.callbacks2.ColumnContent;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import app.coroutines.CoroutineDispatchers;

public final class ContinuationImpl extends RecursiveScope implements Continuation {
    public ColumnContent block;
    public Continuation completion;
    public Object result;

    @Override
    public final CoroutineContext getContext() {
        return CoroutineDispatchers.UNCONFINED;
    }

    @Override
    public final void resumeWith(Object obj) {
        // completion is cleared on every resume, so it is null afterwards.
        this.completion = null;
        this.result = obj;
    }
}
