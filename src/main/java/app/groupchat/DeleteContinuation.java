/*
 * Holds the suspension state for loadMessages, keeping a message id and a start and end index
 * across suspension.
 */
package app.groupchat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteContinuation extends ContinuationImpl {

    public Object result;

    public String messageId;

    public int startIndex;

    public int endIndex;

    public int labelFlags;

    public final GroupChatViewModel owner;

    public DeleteContinuation(GroupChatViewModel groupChatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = groupChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelFlags |= Integer.MIN_VALUE;
        // Re-enters loadMessages with a null first argument. The message id and index range come
        // only from the fields stored here.
        return this.owner.loadMessages(null, this);
    }
}
