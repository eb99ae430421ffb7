/*
 * Holds the suspension state for loadAllMessages, keeping a view model reference in sessionState
 * across suspension.
 */
package app.groupchat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionContinuation extends ContinuationImpl {

    public Object result;

    public GroupChatViewModel sessionState;

    public int labelFlags;

    public final GroupChatViewModel owner;

    public SessionContinuation(GroupChatViewModel groupChatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = groupChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelFlags |= Integer.MIN_VALUE;
        // Resuming calls the static method with the final owner. The mutable sessionState field is
        // separate and can point elsewhere.
        return GroupChatViewModel.loadAllMessages(this.owner, this);
    }
}
