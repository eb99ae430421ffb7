/*
 * Holds the suspension state for submitInput, which saves a single name string across suspension.
 */
package app.groupchat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NameContinuation extends ContinuationImpl {

    public Object result;

    public String name;

    public int labelFlags;

    public final GroupChatViewModel owner;

    public NameContinuation(GroupChatViewModel groupChatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = groupChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit on each resume, then re-enters submitInput with this object as its
        // only argument.
        this.labelFlags |= Integer.MIN_VALUE;
        return GroupChatViewModel.submitInput(this.owner, this);
    }
}
