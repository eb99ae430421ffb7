/*
 * Continuation for ResendUnsentMessagesUseCase.retryAttachmentUploads. A Message, a string and an
 * Iterator can be kept here between resumptions, beside the label and resumed value.
 */
package app.messaging2;

import dataModel.Message;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MessageSaveContinuation extends ContinuationImpl {
    public int label;
    public Message message;
    public String text;
    public Iterator iterator;
    public Object result;
    public final ResendUnsentMessagesUseCase repository;
    public MessageSaveContinuation(ResendUnsentMessagesUseCase repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // After recording the result and adding label's sign bit, it re-enters
        // retryAttachmentUploads with three nulls and this object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.retryAttachmentUploads(null, null, null, this);
    }
}
