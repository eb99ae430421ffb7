/*
 * Resumption state for ChatUploadService.attachFile. Two strings and an Attachment sit in public
 * fields next to the step label and the last result.
 */
package app.messaging2;

import dataModel.Attachment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AttachmentContinuation extends ContinuationImpl {
    public int label;
    public String firstString;
    public String secondString;
    public Attachment attachment;
    public Object result;
    public final ChatUploadService service;
    public AttachmentContinuation(ChatUploadService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the label's sign bit, then calls attachFile with null for both arguments and this
        // object last.
        this.label |= Integer.MIN_VALUE;
        return this.service.attachFile(null, null, this);
    }
}
