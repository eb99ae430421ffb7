/*
 * Carries the state of FileUploadUseCase.finishUpload between suspensions: the file bytes, a flag,
 * the mutex and several general slots. When the coroutine resumes, it stores the outcome and calls
 * finishUpload with this frame as the last argument.
 */
package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

import java.io.Serializable;

public final class FinishUploadContinuation extends ContinuationImpl {
    public byte[] data;
    public boolean flag;
    public Mutex mutex;
    public final FileUploadUseCase repository;
    public Object result;
    public Object savedA;
    public Object savedC;
    public Object savedD;
    public Object savedE;
    public Serializable savedB;
    public Object savedObject;
    public int label;

    public FinishUploadContinuation(FileUploadUseCase fileUploadUseCase, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = fileUploadUseCase;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit lets finishUpload recognise the resume and continue from label.
        this.label |= Integer.MIN_VALUE;
        return this.repository.finishUpload(null, null, null, null, null, null, null, false, this);
    }
}
