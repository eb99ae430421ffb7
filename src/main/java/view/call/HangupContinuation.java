/*
 * Holds the state of a suspended CallViewModel.prepareCall call, carrying only result and label
 * across a suspension.
 */
package view.call;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HangupContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CallViewModel viewModel;

    public HangupContinuation(CallViewModel callViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = callViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters prepareCall with the view model and this
        // object.
        this.label |= Integer.MIN_VALUE;
        return CallViewModel.prepareCall(this.viewModel, this);
    }
}
