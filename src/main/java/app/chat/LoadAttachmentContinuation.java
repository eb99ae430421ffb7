/*
 * Holds the suspended state of ChatPageViewModel.processDraft, keeping one String across
 * suspension, and re-enters processDraft with this continuation when the coroutine resumes.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadAttachmentContinuation extends ContinuationImpl {
    public String L$0;
    public Object result;
    public int label;
    public final ChatPageViewModel this$0;

    public LoadAttachmentContinuation(ChatPageViewModel chatPageViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value or failure is stored before processDraft runs again.
        this.result = obj;
        // Flags the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return ChatPageViewModel.processDraft(this.this$0, this);
    }
}
