/*
 * Continuation for OpenFileMessageUseCase.resolveFilePath: the uploader, one Attachment, the last
 * resumed value and a label live here between steps.
 */
package app.messaging2;

import dataModel.Attachment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AttachmentRetryContinuation extends ContinuationImpl {
    public Attachment attachment;
    public Object result;
    public int label;
    public final OpenFileMessageUseCase uploader;
    public AttachmentRetryContinuation(OpenFileMessageUseCase uploader, ContinuationImpl continuation) {
        super(continuation);
        this.uploader = uploader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets label's top bit before handing this object back to resolveFilePath, with null in
        // the first parameter.
        this.label |= Integer.MIN_VALUE;
        return this.uploader.resolveFilePath(null, this);
    }
}
