/*
 * Continuation for SendIncomingShareUseCase.sendTextMessage, with a ShareRecipient and a Message
 * kept next to the label and last resumed value.
 */
package app.messaging2;

import dataModel.Message;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MessageSendContinuation extends ContinuationImpl {
    public ShareRecipient recipient;
    public Message message;
    public Object result;
    public int label;
    public final SendIncomingShareUseCase service;
    public MessageSendContinuation(SendIncomingShareUseCase service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Adds the top bit to label and calls sendTextMessage with null for both parameters and
        // this object.
        this.label |= Integer.MIN_VALUE;
        return this.service.sendTextMessage(null, null, this);
    }
}
