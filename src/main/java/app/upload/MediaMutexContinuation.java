/*
 * Keeps the name, path and mutex of FileUploadUseCase.linkMutexKeys, then calls linkMutexKeys with
 * itself when the coroutine resumes.
 */
package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class MediaMutexContinuation extends ContinuationImpl {
    public String name;
    public Mutex mutex;
    public String path;
    public final FileUploadUseCase repository;
    public Object result;
    public int label;

    public MediaMutexContinuation(FileUploadUseCase fileUploadUseCase, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = fileUploadUseCase;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit lets linkMutexKeys see that it is resuming this frame at the saved
        // step.
        this.label |= Integer.MIN_VALUE;
        return this.repository.linkMutexKeys(null, null, this);
    }
}
