/*
 * Suspension frame for the view model's maybeShowHint. Resuming saves the result, sets label's
 * sign bit and calls maybeShowHint again with this frame.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatPageViewModel viewModel;

    public ViewModelContinuation2(ChatPageViewModel chatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.maybeShowHint(this);
    }
}
