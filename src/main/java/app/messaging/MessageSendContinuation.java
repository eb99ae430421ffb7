/*
 * Stores chat, chatId, messageId, message and text for MessageEventHandler.handleDeliveredAck
 * while that call is suspended.
 */
package app.messaging;

import dataModel.Chat;
import dataModel.Message;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MessageSendContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final MessageEventHandler owner;
    public Chat chat;
    public String chatId;
    public String messageId;
    public Message message;
    public String text;

    public MessageSendContinuation(MessageEventHandler owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Resuming keeps the incoming value, which may be a failure, marks state's top bit and
        // hands control back to handleDeliveredAck with two nulls.
        this.result = result;
        this.state |= 0x80000000;
        return this.owner.handleDeliveredAck(null, null, this);
    }
}
