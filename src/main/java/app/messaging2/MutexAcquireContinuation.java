/*
 * Continuation for PageIndex.clearAll, holding a Mutex, the last resumed value and a step label
 * between suspensions.
 */
package app.messaging2;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MutexAcquireContinuation extends ContinuationImpl {
    public Mutex mutex;
    public Object result;
    public int label;
    public final PageIndex repository;
    public MutexAcquireContinuation(PageIndex repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // clearAll takes just the continuation; the label's sign bit is set before it is called
        // again.
        this.label |= Integer.MIN_VALUE;
        return this.repository.clearAll(this);
    }
}
