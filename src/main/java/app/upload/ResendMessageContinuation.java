/*
 * Saved locals of ResendUnsentMessagesUseCase.resendMessage. These are the message id and message,
 * the attachment list, and an iterator with its current attachment, so a loop over attachments can
 * pick up at the same element after suspending. invokeSuspend stores the result, marks the sign
 * bit of label and calls resendMessage again with this object.
 */
package app.upload;

import dataModel.Attachment;
import dataModel.Message;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResendMessageContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ResendUnsentMessagesUseCase outer;
    public String messageId;
    public Message message;
    public List attachments;
    public Iterator iterator;
    public Attachment attachment;

    public ResendMessageContinuation(ResendUnsentMessagesUseCase outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | Integer.MIN_VALUE;
        return outer.resendMessage(null, this);
    }
}
