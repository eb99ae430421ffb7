/*
 * Resumption state for MessageEventHandler.applyPendingChatState, holding a chatId and an
 * IdentifyAckDto.ChatState. On resume it stores the value, flags label's top bit and re-enters
 * that method with itself.
 */
package app.socket;

import dto.response.IdentifyAckDto;

public final class ChatStateContinuation3 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String chatId;
    public Object result;
    public final MessageEventHandler repo;
    public IdentifyAckDto.ChatState state;

    public int label;

    public ChatStateContinuation3(MessageEventHandler repo, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repo.applyPendingChatState(null, this);
    }
}
