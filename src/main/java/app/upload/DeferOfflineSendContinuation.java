/*
 * Holds the name and path of FileUploadUseCase.deferOfflineSend while it is suspended, then calls
 * deferOfflineSend with itself when the coroutine resumes.
 */
package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeferOfflineSendContinuation extends ContinuationImpl {
    public String name;
    public String path;
    public final FileUploadUseCase repository;
    public Object result;
    public int label;

    public DeferOfflineSendContinuation(FileUploadUseCase fileUploadUseCase, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = fileUploadUseCase;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells deferOfflineSend this is a resume of its own frame.
        this.label |= Integer.MIN_VALUE;
        return this.repository.deferOfflineSend(null, null, this);
    }
}
