package app.socket;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatIdContinuation2 extends ContinuationImpl {

    public Object result;

    public int label;

    public final ChatEventProcessor eventProcessor;

    public ChatIdContinuation2(ChatEventProcessor eventProcessor, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.eventProcessor = eventProcessor;
    }

    /**
     * Stores the awaited value, marks label with the sign bit, and re-enters resolveChatId with
     * this frame.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.eventProcessor.resolveChatId(null, null, this);
    }
}
