/*
 * Holds the state of a suspended CallViewModel.handleSessionUpdate call: session and savedInt keep
 * values across a suspension, result receives the resumed value and label tracks progress.
 */
package view.call;

import dataModel.CallSession;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionContinuation extends ContinuationImpl {
    public CallSession session;
    public int savedInt;
    public Object result;
    public int label;
    public final CallViewModel viewModel;

    public SessionContinuation(CallViewModel callViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = callViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering handleSessionUpdate with null for its
        // other argument and this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return CallViewModel.handleSessionUpdate(this.viewModel, null, this);
    }
}
