/*
 * Holds the suspended state of ChatPageViewModel.cancelPendingSend, keeping one String across
 * suspension, and re-enters that method statically with this continuation when the coroutine
 * resumes.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContactLookupContinuation extends ContinuationImpl {
    public String L$0;
    public Object result;
    public int label;
    public final ChatPageViewModel this$0;

    public ContactLookupContinuation(ChatPageViewModel chatPageViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = chatPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores what the awaited call resumed with before re-entry.
        this.result = obj;
        // Flags the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return ChatPageViewModel.cancelPendingSend(this.this$0, null, null, this);
    }
}
