/*
 * Minimal frame for ChatEventProcessor.resolveChatId. It holds only the resumed value and label,
 * the point at which execution continues.
 */
package app.socket;

import dto.response.IdentifyAckDto;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatStateContinuation22 extends ContinuationImpl {

    public IdentifyAckDto.ChatState chatState;

    public Object result;

    public int label;

    public final MessageEventHandler handler;

    public ChatStateContinuation22(MessageEventHandler handler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.handler = handler;
    }

    /**
     * Stores the resumed value and sets label's sign bit. It then calls handleChatState, which
     * reads the saved chatState from this frame.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.handler.handleChatState(null, this);
    }
}
