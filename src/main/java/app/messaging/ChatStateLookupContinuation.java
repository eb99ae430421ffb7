/*
 * Carries a name and a ChatState through the suspensions of
 * MessageEventHandler.applyPendingChatState.
 */
package app.messaging;

import dto.response.IdentifyAckDto;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatStateLookupContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final MessageEventHandler owner;
    public String name;
    public IdentifyAckDto.ChatState chatState;

    public ChatStateLookupContinuation(MessageEventHandler owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the resumption by setting the counter's sign bit, then re-enters
        // applyPendingChatState with a null first argument and this continuation.
        this.state |= 0x80000000;
        return this.owner.applyPendingChatState(null, this);
    }
}
