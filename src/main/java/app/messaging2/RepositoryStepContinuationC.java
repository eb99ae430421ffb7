/*
 * Continuation for PageIndex.isPageActive, keeping a string and a Mutex between steps beside the
 * label and resumed value.
 */
package app.messaging2;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryStepContinuationC extends ContinuationImpl {
    public String text;
    public Mutex mutex;
    public Object result;
    public int label;
    public final PageIndex repository;
    public RepositoryStepContinuationC(PageIndex repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The result is written first and the label flagged second, then isPageActive gets null
        // and this object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.isPageActive(null, this);
    }
}
