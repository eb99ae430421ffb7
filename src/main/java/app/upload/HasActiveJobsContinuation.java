/*
 * Keeps the mutex and step label of AttachmentRegistry.hasActiveJobs across a suspension, and
 * calls hasActiveJobs again with itself when the coroutine resumes.
 */
package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class HasActiveJobsContinuation extends ContinuationImpl {
    public Mutex mutex;
    public final AttachmentRegistry repository;
    public int label;
    public Object result;

    public HasActiveJobsContinuation(AttachmentRegistry attachmentRegistry, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = attachmentRegistry;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this frame as resuming, so hasActiveJobs continues at the saved step
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.repository.hasActiveJobs(this);
    }
}
