/*
 * Holds the suspension state for openGroupMembers, saving an isBlocked flag across suspension.
 */
package app.groupchat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BlockContinuation extends ContinuationImpl {

    public Object result;

    public boolean isBlocked;

    public int labelFlags;

    public final GroupChatViewModel owner;

    public BlockContinuation(GroupChatViewModel groupChatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = groupChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelFlags |= Integer.MIN_VALUE;
        // The literal false is a placeholder. The saved isBlocked field, not this argument, is
        // what survives the suspension.
        return GroupChatViewModel.openGroupMembers(this.owner, false, this);
    }
}
