/*
 * Frame for MessageEventHandler.onMessageUpdated. It keeps the repository, the chat and message
 * ids, and a MessageStatus across a suspension, with label marking the resume point.
 */
package app.socket;

import app.chat.sync.ChatRepository2;
import app.chat.status.MessageStatus;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatSendContinuation extends ContinuationImpl {

    public int label;

    public ChatRepository2 repository;

    public String chatId;

    public String messageId;

    public MessageStatus status;

    public Object result;

    public final MessageEventHandler handler;

    public ChatSendContinuation(MessageEventHandler handler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.handler = handler;
    }

    /**
     * Stores the awaited value and sets label's sign bit. It then re-enters the static
     * onMessageUpdated with the handler passed explicitly, so that call resumes from the saved
     * fields.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MessageEventHandler.onMessageUpdated(this.handler, null, this);
    }
}
