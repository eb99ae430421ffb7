/*
 * Suspension frame for PinnedMessageOwner.handleUnpinnedMessage, keeping the chat id and message
 * id across the suspension. When resumed it stores the value, sets the label's sign bit and calls
 * the handler again with null ids and itself.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UnpinnedMessageContinuation extends ContinuationImpl {
    public String chatId;
    public String messageId;
    public Object result;
    public int label;
    public final PinnedMessageOwner repository;

    public UnpinnedMessageContinuation(PinnedMessageOwner PinnedMessageOwner, Continuation continuation) {
        super(continuation);
        this.repository = PinnedMessageOwner;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PinnedMessageOwner.handleUnpinnedMessage(this.repository, null, null, this);
    }
}
