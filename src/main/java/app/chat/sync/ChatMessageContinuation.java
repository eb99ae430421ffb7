/*
 * Resume state for MessageRepository.updateChatIfLastMessage, with chat id, message and timestamp
 * fields that stay on this object between entries. Each resumption stores the result, sets the
 * sign bit of stateBits and calls the static method again with the owner and this object.
 */
package app.chat.sync;

import dataModel.Message;

public final class ChatMessageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String chatId;
    public Message message;
    public final MessageRepository owner;
    public Object result;
    public int stateBits;
    public long timestamp;

    public ChatMessageContinuation(MessageRepository messageRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return MessageRepository.updateChatIfLastMessage(this.owner, null, null, 0L, this);
    }
}
