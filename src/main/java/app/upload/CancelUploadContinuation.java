/*
 * Stores the upload name and three general slots of FileUploadUseCase.cancelUpload while it is
 * suspended, then calls cancelUpload again with itself when resumed.
 */
package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CancelUploadContinuation extends ContinuationImpl {
    public String name;
    public final FileUploadUseCase repository;
    public Object result;
    public Object savedA;
    public Object savedB;
    public Object savedC;
    public int label;

    public CancelUploadContinuation(FileUploadUseCase fileUploadUseCase, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = fileUploadUseCase;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume so cancelUpload continues at the step held in label.
        this.label |= Integer.MIN_VALUE;
        return this.repository.cancelUpload(null, this);
    }
}
