/*
 * Continuation for PageIndex.registerJob, able to hold a string, a Job and a Mutex between steps,
 * along with the label and last result.
 */
package app.messaging2;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class JobAwareContinuation extends ContinuationImpl {
    public int label;
    public String text;
    public Job job;
    public Mutex mutex;
    public Object result;
    public final PageIndex repository;
    public JobAwareContinuation(PageIndex repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The result is stored first, then the label flag is set, then registerJob is called with
        // two nulls and this object, so the stored value is present on entry.
        this.label |= Integer.MIN_VALUE;
        return this.repository.registerJob(null, null, this);
    }
}
