/*
 * Keeps a Job, a Mutex, the last resumption value and a step label for PageIndex.removeJobPages
 * while it is suspended.
 */
package app.messaging2;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class JobCancelContinuation extends ContinuationImpl {
    public Job job;
    public Mutex mutex;
    public Object result;
    public int label;
    public final PageIndex repository;
    public JobCancelContinuation(PageIndex repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR keeps any step already stored and adds the top bit before removeJobPages is
        // re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.repository.removeJobPages(null, this);
    }
}
