/*
 * Continuation for resuming CallsViewModel.handleCallClick. invokeSuspend stores the resumed
 * result and sets the sign bit of label. It then re-enters handleCallClick with a null argument
 * and this object as the continuation.
 */
package view;

import dataModel.Call;

public final class FetchCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Call call;
    public String number;
    public Object result;
    public final CallsViewModel viewModel;
    public int label;

    public FetchCallContinuation(CallsViewModel callsViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = callsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CallsViewModel.handleCallClick(this.viewModel, null, this);
    }
}
