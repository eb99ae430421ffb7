/*
 * Continuation for resuming CallsViewModel.deleteSelectedCalls. It records the resumed result,
 * sets the sign bit of label, and calls deleteSelectedCalls again with itself as the continuation.
 */
package view;

public final class RetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final CallsViewModel viewModel;
    public int label;

    public RetryContinuation(CallsViewModel callsViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = callsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CallsViewModel.deleteSelectedCalls(this.viewModel, this);
    }
}
