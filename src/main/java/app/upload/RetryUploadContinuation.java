/*
 * Saved chat id, message id and Attachment of FileUploadUseCase.retryUpload while it is suspended.
 * invokeSuspend records the outcome, ORs Integer.MIN_VALUE into label and calls retryUpload with
 * itself as the continuation.
 */
package app.upload;

import dataModel.Attachment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryUploadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FileUploadUseCase outer;
    public String chatId;
    public String messageId;
    public Attachment attachment;

    public RetryUploadContinuation(FileUploadUseCase outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | Integer.MIN_VALUE;
        return outer.retryUpload(null, null, this);
    }
}
