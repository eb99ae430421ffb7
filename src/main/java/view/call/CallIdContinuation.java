/*
 * Holds the state of a suspended CallViewModel.handleVideoToggle call: savedValue keeps one value
 * across a suspension, and result and label carry the resume.
 */
package view.call;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallIdContinuation extends ContinuationImpl {
    public Object savedValue;
    public Object result;
    public int label;
    public final CallViewModel viewModel;

    public CallIdContinuation(CallViewModel callViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = callViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters handleVideoToggle with the view model and
        // this object.
        this.label |= Integer.MIN_VALUE;
        return CallViewModel.handleVideoToggle(this.viewModel, this);
    }
}
