/*
 * Keeps the name used by FileUploadUseCase.markFailed across a suspension, and on resume calls
 * markFailed with itself to carry on.
 */
package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MarkFailedContinuation extends ContinuationImpl {
    public String name;
    public final FileUploadUseCase repository;
    public Object result;
    public int label;

    public MarkFailedContinuation(FileUploadUseCase fileUploadUseCase, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = fileUploadUseCase;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this frame as resuming at the saved step.
        this.label |= Integer.MIN_VALUE;
        return this.repository.markFailed(null, null, null, this);
    }
}
