/*
 * Holds the suspended state of the static ChatPageViewModel.onChatEntered; on resumption it records
 * the value and re-enters onChatEntered with the same view model and itself.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatEnteredContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatPageViewModel viewModel;

    public ChatEnteredContinuation(ChatPageViewModel chatViewModel2, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = chatViewModel2;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags this re-entry as a resumption.
        this.label |= Integer.MIN_VALUE;
        return ChatPageViewModel.onChatEntered(this.viewModel, this);
    }
}
