/*
 * Suspension frame for ChatPageViewModel.isMessageDeleted; on resumption it saves the value and
 * re-enters that method with a null argument and itself as the continuation.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MessageDeletedContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatPageViewModel viewModel;

    public MessageDeletedContinuation(ChatPageViewModel chatViewModel2, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = chatViewModel2;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.isMessageDeleted(null, this);
    }
}
