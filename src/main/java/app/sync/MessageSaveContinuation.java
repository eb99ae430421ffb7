/*
 * Resumes MessageRepositoryImpl.syncLastMessage, a static method that takes the repository as its
 * first argument. invokeSuspend saves the result, sets the sign bit of label, and calls it again
 * with itself as the continuation. chatId, message and timestamp are not set here.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import dataModel.Message;

public final class MessageSaveContinuation extends ContinuationImpl {
    public String chatId;
    public Message message;
    public final MessageRepositoryImpl messageRepository;
    public long timestamp;
    public int label;
    public Object result;

    public MessageSaveContinuation(MessageRepositoryImpl messageRepositoryImpl, ContinuationImpl completion) {
        super(completion);
        this.messageRepository = messageRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MessageRepositoryImpl.syncLastMessage(this.messageRepository, null, null, 0L, this);
    }
}
