/*
 * Holds the suspension state for purgeGroupLocally, keeping only the resume value and the label
 * bits.
 */
package app.groupchat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PollContinuation extends ContinuationImpl {

    public Object result;

    public final GroupChatViewModel owner;

    public int labelFlags;

    public PollContinuation(GroupChatViewModel groupChatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = groupChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit on every resume, then passes this object as the only argument to the
        // static method.
        this.labelFlags |= Integer.MIN_VALUE;
        return GroupChatViewModel.purgeGroupLocally(this.owner, this);
    }
}
