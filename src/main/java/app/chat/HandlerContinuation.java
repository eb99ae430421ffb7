/*
 * Suspension frame for ChatPageViewModel.clearChat. invokeSuspend stores the resume result, flags
 * label with its sign bit and re-enters clearChat with this frame so it continues where it
 * stopped.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandlerContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatPageViewModel viewModel;

    public HandlerContinuation(ChatPageViewModel chatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChatPageViewModel.clearChat(this.viewModel, this);
    }
}
