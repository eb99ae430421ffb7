/*
 * Continuation for PageIndex.anyJobActive, with a Mutex field next to the last resumed value and
 * the step label.
 */
package app.messaging2;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryStepContinuationD extends ContinuationImpl {
    public Mutex mutex;
    public Object result;
    public int label;
    public final PageIndex repository;
    public RepositoryStepContinuationD(PageIndex repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // anyJobActive has no other parameter, so it is re-entered with just this object and its
        // flagged label.
        this.label |= Integer.MIN_VALUE;
        return this.repository.anyJobActive(this);
    }
}
