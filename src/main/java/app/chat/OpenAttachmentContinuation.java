/*
 * Suspension frame for the static ChatPageViewModel.openAttachment, carrying an attachment, a name, a
 * size and a flag across the suspension. When resumed it stores the value, sets the label's sign
 * bit and re-enters with a null attachment.
 */
package app.chat;

import dataModel.Attachment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OpenAttachmentContinuation extends ContinuationImpl {
    public Object name;
    public Object result;
    public int label;
    public long size;
    public boolean flag;
    public Attachment attachment;
    public final ChatPageViewModel viewModel;

    public OpenAttachmentContinuation(ChatPageViewModel chatViewModel2, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = chatViewModel2;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChatPageViewModel.openAttachment(this.viewModel, null, this);
    }
}
