/*
 * Holds the state of a suspended CallViewModel.updateCallerInfo call: callType keeps a CallType
 * across a suspension, and result and label carry the resume.
 */
package view.call;

import dataModel.CallType;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallTypeContinuation extends ContinuationImpl {
    public CallType callType;
    public Object result;
    public int label;
    public final CallViewModel viewModel;

    public CallTypeContinuation(CallViewModel callViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = callViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters updateCallerInfo with the view model and this
        // object.
        this.label |= Integer.MIN_VALUE;
        return CallViewModel.updateCallerInfo(this.viewModel, this);
    }
}
