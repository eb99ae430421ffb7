/*
 * Saves the locals of GroupChatViewModel.openFile across suspensions, such as the attachment, a
 * start time and a handled flag. On resume it stores the value in lastValue, sets label's sign bit
 * and re-enters openFile.
 */
package app.groupchat;

import dataModel.Attachment;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AttachmentContinuation extends ContinuationImpl {
    public int label;
    public Object savedState;
    public Object lastValue;
    public Attachment attachment;
    public long startTime;
    public boolean handled;
    public final GroupChatViewModel viewModel;

    public AttachmentContinuation(GroupChatViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.lastValue = $result;
        this.label |= Integer.MIN_VALUE;
        return GroupChatViewModel.openFile(this.viewModel, null, this);
    }
}
