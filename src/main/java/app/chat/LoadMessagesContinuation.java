/*
 * Holds the suspended state of ChatPageViewModel.sendVoiceMessage: two strings, a RecordingTake
 * and one untyped value are kept across suspension, alongside the resume label and result.
 */
package app.chat;

import app.chat2.RecordingTake;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadMessagesContinuation extends ContinuationImpl {
    public int label;
    public String L$0;
    public String L$1;
    public RecordingTake L$2;
    public Object L$3;
    public Object result;
    public final ChatPageViewModel this$0;

    public LoadMessagesContinuation(ChatPageViewModel chatPageViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        // Re-enters sendVoiceMessage as a static call, passing the view model and this
        // continuation.
        return ChatPageViewModel.sendVoiceMessage(this.this$0, this);
    }
}
