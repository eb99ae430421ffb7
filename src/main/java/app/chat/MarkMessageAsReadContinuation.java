/*
 * Suspension frame for the static ChatPageViewModel.markMessageAsRead, carrying a name string across
 * the suspension; when resumed it stores the value and re-enters the method with itself.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MarkMessageAsReadContinuation extends ContinuationImpl {
    public String name;
    public Object result;
    public int label;
    public final ChatPageViewModel viewModel;

    public MarkMessageAsReadContinuation(ChatPageViewModel chatViewModel2, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = chatViewModel2;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a re-entry.
        this.label |= Integer.MIN_VALUE;
        return ChatPageViewModel.markMessageAsRead(this.viewModel, this);
    }
}
