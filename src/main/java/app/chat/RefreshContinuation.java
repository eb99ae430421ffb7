/*
 * Holds the resume label and result for ChatPageViewModel.sendMessage and re-enters it with this
 * continuation when the coroutine resumes; it keeps no other values across suspension.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatPageViewModel this$0;

    public RefreshContinuation(ChatPageViewModel chatPageViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return ChatPageViewModel.sendMessage(this.this$0, this);
    }
}
