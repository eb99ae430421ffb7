/*
 * Resume state of SendIncomingShareUseCaseImpl.createAndSendMessage, which holds the Message and
 * ShareRecipient between suspension points. invokeSuspend keeps the result, ORs Integer.MIN_VALUE
 * into label and calls createAndSendMessage with this object as the continuation.
 */
package app.upload;

import dataModel.Message;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CreateAndSendMessageContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SendIncomingShareUseCaseImpl outer;
    public Message message;
    public ShareRecipient recipient;

    public CreateAndSendMessageContinuation(SendIncomingShareUseCaseImpl outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | Integer.MIN_VALUE;
        return outer.createAndSendMessage(null, null, this);
    }
}
