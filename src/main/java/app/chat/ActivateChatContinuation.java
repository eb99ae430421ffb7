/*
 * Holds the suspended state of ChatPageViewModel.activateChat and, when resumed, stores the incoming
 * value and calls activateChat again with itself as the continuation.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivateChatContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatPageViewModel viewModel;

    public ActivateChatContinuation(ChatPageViewModel chatViewModel2, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = chatViewModel2;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this frame as being resumed before re-entry.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.activateChat(this);
    }
}
