/*
 * Continuation for PageIndex.putPage. Two strings and a Mutex can be held here across suspensions,
 * with the label and last result.
 */
package app.messaging2;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryStepContinuationF extends ContinuationImpl {
    public int label;
    public String firstString;
    public String secondString;
    public Mutex mutex;
    public Object result;
    public final PageIndex repository;
    public RepositoryStepContinuationF(PageIndex repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit keeps the stored step intact; putPage is then called with two nulls
        // and this object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.putPage(null, null, this);
    }
}
