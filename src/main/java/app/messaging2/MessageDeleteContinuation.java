/*
 * Continuation for ResendUnsentMessagesUseCase.sendMessageWithFiles, storing a Message and a
 * string between steps together with the label and resumed value.
 */
package app.messaging2;

import dataModel.Message;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MessageDeleteContinuation extends ContinuationImpl {
    public Message message;
    public String text;
    public Object result;
    public int label;
    public final ResendUnsentMessagesUseCase repository;
    public MessageDeleteContinuation(ResendUnsentMessagesUseCase repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit goes on label with the step bits untouched, then sendMessageWithFiles runs
        // again with three nulls and this object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.sendMessageWithFiles(null, null, null, this);
    }
}
