/*
 * Holds only the step label and outcome of FileUploadUseCase.cancelAllJobs, and calls
 * cancelAllJobs again with itself when the coroutine resumes.
 */
package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CancelAllJobsContinuation extends ContinuationImpl {
    public final FileUploadUseCase repository;
    public Object result;
    public int label;

    public CancelAllJobsContinuation(FileUploadUseCase fileUploadUseCase, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = fileUploadUseCase;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the resume so cancelAllJobs picks up at the saved step.
        this.label |= Integer.MIN_VALUE;
        return this.repository.cancelAllJobs(this);
    }
}
