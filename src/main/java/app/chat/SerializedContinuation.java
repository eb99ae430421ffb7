/*
 * Holds the suspended state of ChatPageViewModel.searchMessages: a Serializable value and a second
 * ChatPageViewModel reference are kept across suspension, alongside the label and result.
 */
package app.chat;

import java.io.Serializable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SerializedContinuation extends ContinuationImpl {
    public Serializable L$0;
    public ChatPageViewModel L$1;
    public Object result;
    public int label;
    public final ChatPageViewModel this$0;

    public SerializedContinuation(ChatPageViewModel chatPageViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        // Re-enters searchMessages through this$0, not through the view model saved in L$1.
        return ChatPageViewModel.searchMessages(this.this$0, null, this);
    }
}
