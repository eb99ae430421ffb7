/*
 * Suspension state for ChatEventProcessor.sendMessage. It keeps the Message and its chat id so
 * both are still available after resuming, with label holding the point to continue.
 */
package app.socket;

import dataModel.Message;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MessageSendContinuation2 extends ContinuationImpl {

    public Message message;

    public String chatId;

    public Object result;

    public int label;

    public final ChatEventProcessor eventProcessor;

    public MessageSendContinuation2(ChatEventProcessor eventProcessor, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.eventProcessor = eventProcessor;
    }

    /**
     * Stores the delivered value in result, sets label's sign bit, and calls sendMessage again
     * with this frame so it continues from the saved label.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.eventProcessor.sendMessage(null, null, null, this);
    }
}
