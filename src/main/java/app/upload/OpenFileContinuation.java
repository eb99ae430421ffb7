/*
 * Holds the attachment that OpenFileMessageUseCase.openFile is handling while it is suspended,
 * then calls openFile with itself when the coroutine resumes.
 */
package app.upload;

import dataModel.Attachment;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OpenFileContinuation extends ContinuationImpl {
    public Attachment attachment;
    public final OpenFileMessageUseCase repository;
    public Object result;
    public int label;

    public OpenFileContinuation(OpenFileMessageUseCase openFileMessageUseCase, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = openFileMessageUseCase;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells openFile to continue at the saved step, not start anew.
        this.label |= Integer.MIN_VALUE;
        return this.repository.openFile(null, this);
    }
}
