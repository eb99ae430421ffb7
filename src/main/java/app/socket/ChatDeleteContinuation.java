/*
 * Frame for ChatEventProcessor.deleteChat that keeps a chat id and an attempt counter across
 * suspensions, with label holding the point to resume.
 */
package app.socket;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatDeleteContinuation extends ContinuationImpl {

    public String chatId;

    public int attempt;

    public Object result;

    public int label;

    public final ChatEventProcessor eventProcessor;

    public ChatDeleteContinuation(ChatEventProcessor eventProcessor, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.eventProcessor = eventProcessor;
    }

    /**
     * Saves the resumed value, sets the sign bit of label, and re-enters deleteChat with this
     * frame so the saved attempt count carries over.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.eventProcessor.deleteChat(null, null, this);
    }
}
