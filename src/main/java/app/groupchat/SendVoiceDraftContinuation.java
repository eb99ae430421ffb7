/*
 * Resume record for GroupChatViewModel.sendVoiceDraft that keeps the recording take, a text and a
 * saved state across suspensions. On resume it stores the value, sets label's sign bit and calls
 * sendVoiceDraft again with itself.
 */
package app.groupchat;

import app.chat2.RecordingTake;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendVoiceDraftContinuation extends ContinuationImpl {
    public int label;
    public RecordingTake recording;
    public String text;
    public Object savedState;
    public Object result;
    public final GroupChatViewModel viewModel;

    public SendVoiceDraftContinuation(GroupChatViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return GroupChatViewModel.sendVoiceDraft(this.viewModel, this);
    }
}
