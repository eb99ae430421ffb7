/*
 * Carries the chat, message, chatId, messageId and text of a suspended
 * MessageEventHandler.handleSeenAck call.
 */
package app.messaging;

import dataModel.Chat;
import dataModel.Message;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MessageEditContinuation extends ContinuationImpl {
    public Object result;
    public String chatId;
    public int state;
    public String messageId;
    public final MessageEventHandler owner;
    public Chat chat;
    public Message message;
    public String text;

    public MessageEditContinuation(MessageEventHandler owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // When resumed, the incoming value (possibly a failure) is saved and state's top bit set;
        // handleSeenAck then runs again with two nulls and this continuation.
        this.result = result;
        this.state |= 0x80000000;
        return this.owner.handleSeenAck(null, null, this);
    }
}
