/*
 * Holds the suspension state for the instance method refreshState, which keeps only the resume
 * value and the label bits.
 */
package app.groupchat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearContinuation extends ContinuationImpl {

    public Object result;

    public final GroupChatViewModel owner;

    public int labelFlags;

    public ClearContinuation(GroupChatViewModel groupChatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = groupChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on every resume. refreshState is reached through the owner instance
        // rather than a static call.
        this.labelFlags |= Integer.MIN_VALUE;
        return this.owner.refreshState(this);
    }
}
