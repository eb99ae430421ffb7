/*
 * Keeps the entry name and the mutex of AttachmentRegistry.removeEntry until the coroutine
 * resumes, then calls removeEntry again with this frame.
 */
package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class RemoveEntryContinuation extends ContinuationImpl {
    public String name;
    public Mutex mutex;
    public final AttachmentRegistry repository;
    public Object result;
    public int label;

    public RemoveEntryContinuation(AttachmentRegistry attachmentRegistry, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        repository = attachmentRegistry;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the resume so removeEntry reads its step from label and its locals from this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return this.repository.removeEntry(null, this);
    }
}
