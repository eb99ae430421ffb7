/*
 * Holds the state of a suspended CallViewModel.hangupCall call: error keeps a Throwable across a
 * suspension, and result and label carry the resume.
 */
package view.call;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ErrorContinuation extends ContinuationImpl {
    public Throwable error;
    public Object result;
    public int label;
    public final CallViewModel viewModel;

    public ErrorContinuation(CallViewModel callViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = callViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters hangupCall with the view model and this
        // object.
        this.label |= Integer.MIN_VALUE;
        return CallViewModel.hangupCall(this.viewModel, this);
    }
}
