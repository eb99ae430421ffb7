/*
 * Continuation for OpenFileMessageUseCase.openExisting, holding one Attachment, the value it was
 * resumed with and the step label.
 */
package app.messaging2;

import dataModel.Attachment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AttachmentDeleteContinuation extends ContinuationImpl {
    public Attachment attachment;
    public Object result;
    public int label;
    public final OpenFileMessageUseCase uploader;
    public AttachmentDeleteContinuation(OpenFileMessageUseCase uploader, ContinuationImpl continuation) {
        super(continuation);
        this.uploader = uploader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The result is saved before the sign bit is set, so both are in place when openExisting
        // runs again with a null argument.
        this.label |= Integer.MIN_VALUE;
        return this.uploader.openExisting(null, this);
    }
}
