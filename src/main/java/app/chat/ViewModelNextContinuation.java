/*
 * Suspension frame for the view model's resolvePeerContact that keeps a string in L$0. On resume
 * it saves the result, sets label's sign bit and calls resolvePeerContact again with itself.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelNextContinuation extends ContinuationImpl {
    public String L$0;
    public Object result;
    public int label;
    public final ChatPageViewModel viewModel;

    public ViewModelNextContinuation(ChatPageViewModel chatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.resolvePeerContact(this);
    }
}
