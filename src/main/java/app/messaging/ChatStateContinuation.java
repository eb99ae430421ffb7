/*
 * Holds a ChatState and a step counter for MessageEventHandler.handleIdentify while that call is
 * suspended.
 */
package app.messaging;

import dto.response.IdentifyAckDto;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatStateContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final MessageEventHandler owner;
    public IdentifyAckDto.ChatState chatState;

    public ChatStateContinuation(MessageEventHandler owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the resumed value, which may be a wrapped failure, then flags the counter's top
        // bit before handleIdentify runs again with a null first argument.
        this.result = result;
        this.state |= 0x80000000;
        return this.owner.handleIdentify(null, this);
    }
}
