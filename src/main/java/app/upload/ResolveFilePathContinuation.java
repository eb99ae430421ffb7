/*
 * Keeps the attachment of OpenFileMessageUseCase.resolveFilePath across a suspension, and calls
 * resolveFilePath again with itself once the result is in.
 */
package app.upload;

import dataModel.Attachment;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveFilePathContinuation extends ContinuationImpl {
    public Attachment attachment;
    public final OpenFileMessageUseCase repository;
    public Object result;
    public int label;

    public ResolveFilePathContinuation(OpenFileMessageUseCase openFileMessageUseCase, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = openFileMessageUseCase;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, letting resolveFilePath reuse this frame and its saved
        // step.
        this.label |= Integer.MIN_VALUE;
        return this.repository.resolveFilePath(null, this);
    }
}
