/*
 * Holds the suspended state of ChatPageViewModel.markRead, with three untyped slots kept across
 * suspension, and re-enters markRead with itself when the coroutine resumes.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendMessageContinuation extends ContinuationImpl {
    public int label;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object result;
    public final ChatPageViewModel this$0;

    public SendMessageContinuation(ChatPageViewModel chatPageViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the value or failure the awaited call resumed with before markRead is re-entered
        // with this object.
        this.result = obj;
        // Flags the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.markRead(null, null, this);
    }
}
