/*
 * Holds the state of a suspended CallViewModel.switchToSpeaker call: savedValue keeps one value
 * across a suspension, and result and label carry the resume.
 */
package view.call;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReconnectContinuation extends ContinuationImpl {
    public Object savedValue;
    public Object result;
    public int label;
    public final CallViewModel viewModel;

    public ReconnectContinuation(CallViewModel callViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = callViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters switchToSpeaker with this object as its
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.switchToSpeaker(this);
    }
}
