/*
 * Holds the suspension state for hasMemberRole, keeping only the resume value and the label bits.
 */
package app.groupchat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DraftContinuation extends ContinuationImpl {

    public Object result;

    public final GroupChatViewModel owner;

    public int labelFlags;

    public DraftContinuation(GroupChatViewModel groupChatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = groupChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit on every resume and calls back into the owner instance with this
        // continuation.
        this.labelFlags |= Integer.MIN_VALUE;
        return this.owner.hasMemberRole(this);
    }
}
