/*
 * Holds the state of a suspended CallViewModel.initiateCall call: savedValue and callType keep
 * values across a suspension, and result and label carry the resume.
 */
package view.call;

import dataModel.CallType;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallStartContinuation extends ContinuationImpl {
    public Object savedValue;
    public CallType callType;
    public Object result;
    public int label;
    public final CallViewModel viewModel;

    public CallStartContinuation(CallViewModel callViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = callViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters initiateCall with null for both other
        // arguments and this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.initiateCall(null, null, this);
    }
}
