/*
 * Suspension frame for ChatPageViewModel.moveSelection that keeps a string in L$0 across suspension.
 * Resuming records the result, marks label with its sign bit and re-enters moveSelection with this
 * frame.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NamedContinuation extends ContinuationImpl {
    public String L$0;
    public Object result;
    public int label;
    public final ChatPageViewModel viewModel;

    public NamedContinuation(ChatPageViewModel chatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChatPageViewModel.moveSelection(this.viewModel, 0, this);
    }
}
