/*
 * Frame for MessageEventHandler.onSeenAck that keeps the chat, message and device ids along with
 * the loaded Message and Chat across suspensions. label records the resume point.
 */
package app.socket;

import dataModel.Chat;
import dataModel.Message;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MessageEditContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public String chatId;

    public String messageId;

    public Message message;

    public String deviceId;

    public Chat chat;

    public final MessageEventHandler handler;

    public MessageEditContinuation(MessageEventHandler handler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.handler = handler;
    }

    /**
     * Puts the awaited value in result and sets the sign bit of label. It then re-enters onSeenAck
     * with this frame rather than starting over.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.handler.onSeenAck(null, null, this);
    }
}
