/*
 * Suspension frame for PinnedMessageOwner.handlePinnedMessagesSync, holding the chat id and the
 * message id list while the sync is suspended. Resumption stores the value, sets the label's sign
 * bit and calls the handler again with null arguments and itself.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class PinnedMessagesSyncContinuation extends ContinuationImpl {
    public String chatId;
    public List messageIds;
    public Object result;
    public int label;
    public final PinnedMessageOwner repository;

    public PinnedMessagesSyncContinuation(PinnedMessageOwner PinnedMessageOwner, Continuation continuation) {
        super(continuation);
        this.repository = PinnedMessageOwner;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PinnedMessageOwner.handlePinnedMessagesSync(this.repository, null, null, this);
    }
}
