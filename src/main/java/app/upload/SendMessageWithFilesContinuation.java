/*
 * Resume state for ResendUnsentMessagesUseCase.sendMessageWithFiles, which holds the message id
 * and Message. invokeSuspend stores result, sets the sign bit of label and calls
 * sendMessageWithFiles with this object first, the position where that method receives its
 * continuation.
 */
package app.upload;

import dataModel.Message;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendMessageWithFilesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ResendUnsentMessagesUseCase outer;
    public String messageId;
    public Message message;

    public SendMessageWithFilesContinuation(ResendUnsentMessagesUseCase outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | Integer.MIN_VALUE;
        return outer.sendMessageWithFiles(this, null, null, null);
    }
}
