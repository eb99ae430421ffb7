/*
 * Continuation for ResendUnsentMessagesUseCase.resendMessage. Alongside the label and resumed
 * value, it has room for a Message, a string, a list, an iterator and an Attachment.
 */
package app.messaging2;

import dataModel.Attachment;
import dataModel.Message;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MessageAttachmentContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Message message;
    public String text;
    public List items;
    public Iterator iterator;
    public Attachment attachment;
    public final ResendUnsentMessagesUseCase repository;
    public MessageAttachmentContinuation(ResendUnsentMessagesUseCase repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit of label changes; resendMessage then gets null for its first parameter
        // and this object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.resendMessage(null, this);
    }
}
