/*
 * Suspension state for MessageEventHandler.onDeliveredAck: chat, message and device ids, plus the
 * loaded Message and Chat. These are kept so they need not be fetched again after resuming, and
 * label holds the resume point.
 */
package app.socket;

import dataModel.Chat;
import dataModel.Message;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MessageLoadContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public String chatId;

    public String messageId;

    public Message message;

    public String deviceId;

    public Chat chat;

    public final MessageEventHandler handler;

    public MessageLoadContinuation(MessageEventHandler handler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.handler = handler;
    }

    /**
     * Stores the awaited value, sets the sign bit of label, and calls onDeliveredAck with this
     * frame so it continues after the suspension.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.handler.onDeliveredAck(null, null, this);
    }
}
