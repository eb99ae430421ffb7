/*
 * Keeps the saved session, the resume value and the label of a suspended resolveDisplayName call,
 * and re-enters that call when the coroutine resumes.
 */
package app.call.viewmodel;

import dataModel.CallSession;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state for CallViewModel.resolveDisplayName
public final class SessionContinuation extends ContinuationImpl {
    public CallSession session;
    public Object result;
    public int label;
    public final CallViewModel viewModel;

    public SessionContinuation(CallViewModel vm, ContinuationImpl cont) {
        super(cont);
        this.viewModel = vm;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the high bit of label before re-entry, then passes this object as the continuation
        // and null for the second argument.
        this.label |= 0x80000000;
        return CallViewModel.resolveDisplayName(viewModel, null, this);
    }
}
