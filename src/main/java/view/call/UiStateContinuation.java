/*
 * Holds the state of a suspended CallViewModel.connectCall call: uiState keeps a CallUiState
 * across a suspension, and result and label carry the resume.
 */
package view.call;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UiStateContinuation extends ContinuationImpl {
    public CallUiState uiState;
    public Object result;
    public int label;
    public final CallViewModel viewModel;

    public UiStateContinuation(CallViewModel callViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = callViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters connectCall with the view model and this
        // object.
        this.label |= Integer.MIN_VALUE;
        return CallViewModel.connectCall(this.viewModel, this);
    }
}
