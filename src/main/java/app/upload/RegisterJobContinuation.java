/*
 * Carries the job, name and mutex of registerJob across a suspension; on resume it records the
 * outcome and calls registerJob again with itself as the continuation.
 */
package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.sync.Mutex;

public final class RegisterJobContinuation extends ContinuationImpl {
    public Job job;
    public String name;
    public Mutex mutex;
    public final AttachmentRegistry repository;
    public Object result;
    public int label;

    public RegisterJobContinuation(AttachmentRegistry attachmentRegistry, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        repository = attachmentRegistry;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit flags a resume, telling registerJob to pick up at the saved step
        // using this frame's fields.
        this.label |= Integer.MIN_VALUE;
        return this.repository.registerJob(null, null, this);
    }
}
