/*
 * Holds the state of a suspended CallViewModel.cleanUpAfterCall call, carrying only result and
 * label across a suspension.
 */
package view.call;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallEndContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CallViewModel viewModel;

    public CallEndContinuation(CallViewModel callViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = callViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters cleanUpAfterCall with this object as its
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.cleanUpAfterCall(this);
    }
}
