/*
 * Holds the suspension state for onDraftInputChanged, which keeps no locals beyond the resume
 * value and the label bits.
 */
package app.groupchat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatContinuation extends ContinuationImpl {

    public Object result;

    public int labelFlags;

    public final GroupChatViewModel owner;

    public ChatContinuation(GroupChatViewModel groupChatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = groupChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set before re-entering, and the low bits stay unchanged, so repeated
        // resumes give the same value.
        this.labelFlags |= Integer.MIN_VALUE;
        return GroupChatViewModel.onDraftInputChanged(this.owner, this);
    }
}
