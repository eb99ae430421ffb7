/*
 * Holds the suspension state for GroupChatViewModel.resolveRole: the chat id, the chat state and
 * the value delivered on resume, kept across a suspension.
 */
package app.groupchat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveRoleContinuation extends ContinuationImpl {

    public String chatId;

    public Object chatState;

    public Object result;

    public int labelFlags;

    public final GroupChatViewModel owner;

    public ResolveRoleContinuation(GroupChatViewModel groupChatViewModel, Continuation continuation) {
        super(continuation);
        this.owner = groupChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Each resume sets the sign bit and leaves the low bits as they were. Because the
        // arguments are nulls, this object is the only data handed back into resolveRole.
        this.labelFlags |= Integer.MIN_VALUE;
        return this.owner.resolveRole(null, null, null, this);
    }
}
