/*
 * Saves the job and mutex of AttachmentRegistry.removeJobNames across a suspension; resuming
 * stores the outcome and calls removeJobNames with this frame.
 */
package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.sync.Mutex;

public final class RemoveJobNamesContinuation extends ContinuationImpl {
    public Job job;
    public Mutex mutex;
    public final AttachmentRegistry repository;
    public Object result;
    public int label;

    public RemoveJobNamesContinuation(AttachmentRegistry attachmentRegistry, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = attachmentRegistry;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells a resume apart from a new call, so removeJobNames continues where it
        // paused.
        this.label |= Integer.MIN_VALUE;
        return this.repository.removeJobNames(null, this);
    }
}
