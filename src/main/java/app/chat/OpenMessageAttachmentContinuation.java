/*
 * Suspension frame for ChatPageViewModel.openMessageAttachment that carries a name across the
 * suspension; on resumption it records the value, sets the label's sign bit and re-enters with
 * null arguments.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OpenMessageAttachmentContinuation extends ContinuationImpl {
    public String name;
    public Object result;
    public int label;
    public final ChatPageViewModel viewModel;

    public OpenMessageAttachmentContinuation(ChatPageViewModel chatViewModel2, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = chatViewModel2;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.openMessageAttachment(null, null, this);
    }
}
