/*
 * Continuation for PageIndex.copyPage, where two strings and a Mutex can wait across suspensions
 * next to the label and resumed value.
 */
package app.messaging2;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MutexedLoadContinuation extends ContinuationImpl {
    public int label;
    public String firstString;
    public String secondString;
    public Mutex mutex;
    public Object result;
    public final PageIndex repository;
    public MutexedLoadContinuation(PageIndex repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE leaves the step bits as they were; copyPage is then
        // re-entered with two nulls.
        this.label |= Integer.MIN_VALUE;
        return this.repository.copyPage(null, null, this);
    }
}
