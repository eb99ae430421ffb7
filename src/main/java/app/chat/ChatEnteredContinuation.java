/*
 * Holds the suspended state of the static ChatViewModel2.onChatEntered; on resumption it records
 * the value and re-enters onChatEntered with the same view model and itself.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatEnteredContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatViewModel2 viewModel;

    public ChatEnteredContinuation(ChatViewModel2 chatViewModel2, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = chatViewModel2;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags this re-entry as a resumption.
        this.label |= Integer.MIN_VALUE;
        return ChatViewModel2.onChatEntered(this.viewModel, this);
    }
}
