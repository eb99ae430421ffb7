/*
 * Holds the chat, message and device ids of MessageEventHandler.replayPendingReceipts across a
 * suspension, with label recording where it stopped.
 */
package app.socket;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatStateContinuation2 extends ContinuationImpl {

    public int label;

    public String chatId;

    public String messageId;

    public String deviceId;

    public Object result;

    public final MessageEventHandler handler;

    public ChatStateContinuation2(MessageEventHandler handler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.handler = handler;
    }

    /**
     * Puts the awaited value in result and sets label's sign bit. It then re-enters the static
     * replayPendingReceipts with the handler and this frame.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MessageEventHandler.replayPendingReceipts(this.handler, null, this);
    }
}
