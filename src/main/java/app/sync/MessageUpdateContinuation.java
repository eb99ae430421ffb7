/*
 * Resumes MessageRepositoryImpl.applyStatusIfLatest, a static method that takes the repository
 * first. invokeSuspend stores the result, sets the sign bit of label, and calls that method again
 * with itself as the continuation. chatId, message and attachment are not set in this class.
 */
package app.sync;

import app.chat.status.MessageStatus;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import dataModel.Message;

public final class MessageUpdateContinuation extends ContinuationImpl {
    public String chatId;
    public Message message;
    public final MessageRepositoryImpl messageRepository;
    public int label;
    /**
     * Typed MessageStatus despite its name.
     */
    public MessageStatus attachment;
    public Object result;

    public MessageUpdateContinuation(MessageRepositoryImpl messageRepositoryImpl, ContinuationImpl completion) {
        super(completion);
        this.messageRepository = messageRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MessageRepositoryImpl.applyStatusIfLatest(this.messageRepository, null, null, null, this);
    }
}
