/*
 * Frame for ChatEventProcessor.processMessage. It keeps chat, message and device ids and an
 * attempt counter across suspensions, with label marking the resume point.
 */
package app.socket;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MessageContinuation2 extends ContinuationImpl {

    public int label;

    public String chatId;

    public String messageId;

    public String deviceId;

    public int attempt;

    public Object result;

    public final ChatEventProcessor eventProcessor;

    public MessageContinuation2(ChatEventProcessor eventProcessor, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.eventProcessor = eventProcessor;
    }

    /**
     * Stores the value delivered on resume, sets label's sign bit, and re-enters processMessage
     * with this frame so the saved ids and attempt count are reused.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.eventProcessor.processMessage(null, null, null, this);
    }
}
