/*
 * Saved message id, Message and iterator for ResendUnsentMessagesUseCase.retryUploads while it is
 * suspended. On resume it records result, sets the sign bit of label and calls retryUploads with
 * itself as the first argument, which is where that method takes its continuation.
 */
package app.upload;

import dataModel.Message;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryUploadsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ResendUnsentMessagesUseCase outer;
    public String messageId;
    public Message message;
    public Iterator iterator;

    public RetryUploadsContinuation(ResendUnsentMessagesUseCase outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | Integer.MIN_VALUE;
        return outer.retryUploads(this, null, null, null);
    }
}
