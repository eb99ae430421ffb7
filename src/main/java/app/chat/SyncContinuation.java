/*
 * Holds the resume label and result for ChatPageViewModel.startVoiceRecording and re-enters it
 * statically with this continuation each time the coroutine resumes; no other values are kept
 * across suspension.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatPageViewModel this$0;

    public SyncContinuation(ChatPageViewModel chatPageViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return ChatPageViewModel.startVoiceRecording(this.this$0, this);
    }
}
