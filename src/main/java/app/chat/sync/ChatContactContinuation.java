/*
 * Resume state for MessageRepository.deleteMessageIfLast, with chat id, MessageStatus contact and
 * message fields that stay on this object between entries. Resumption stores the result, sets the
 * sign bit of stateBits and calls the static method again with the owner and this object.
 */
package app.chat.sync;

import app.chat.status.MessageStatus;
import dataModel.Message;

public final class ChatContactContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String chatId;
    public MessageStatus contact;
    public Message message;
    public final MessageRepository owner;
    public Object result;
    public int stateBits;

    public ChatContactContinuation(MessageRepository messageRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return MessageRepository.deleteMessageIfLast(this.owner, null, null, null, this);
    }
}
