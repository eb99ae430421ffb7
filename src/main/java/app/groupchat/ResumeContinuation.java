/*
 * Holds the suspension state for toggleVoiceRecording, keeping only the resume value and the label
 * bits.
 */
package app.groupchat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {

    public Object result;

    public int labelFlags;

    public final GroupChatViewModel owner;

    public ResumeContinuation(GroupChatViewModel groupChatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = groupChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit on each resume before handing this object back to the static method,
        // which is the only argument carrying state.
        this.labelFlags |= Integer.MIN_VALUE;
        return GroupChatViewModel.toggleVoiceRecording(this.owner, this);
    }
}
