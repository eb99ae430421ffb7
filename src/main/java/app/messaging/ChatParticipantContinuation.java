/*
 * Keeps a chat id and participant id while MessageEventHandler.syncChatReceipts is suspended, then
 * re-enters it with this object when a value arrives.
 */
package app.messaging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatParticipantContinuation extends ContinuationImpl {
    public String chatId;
    public String participantId;
    public Object result;
    public int state;
    public final MessageEventHandler owner;

    public ChatParticipantContinuation(MessageEventHandler messageEventHandler, ContinuationImpl continuation) {
        super(continuation);
        this.owner = messageEventHandler;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set here separates a resumed call from a fresh one, while the low bits
        // still hold the step.
        this.state |= Integer.MIN_VALUE;
        return this.owner.syncChatReceipts(null, null, this);
    }
}
