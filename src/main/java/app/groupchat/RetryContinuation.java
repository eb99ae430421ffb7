/*
 * Holds the suspension state for validateAttachments, keeping only the resume value and the label
 * bits.
 */
package app.groupchat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {

    public Object result;

    public int labelFlags;

    public final GroupChatViewModel owner;

    public RetryContinuation(GroupChatViewModel groupChatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = groupChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit on every resume and calls back into the owner with a null first
        // argument.
        this.labelFlags |= Integer.MIN_VALUE;
        return this.owner.validateAttachments(null, this);
    }
}
