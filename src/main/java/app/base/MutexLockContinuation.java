/*
 * Holds the suspended state of BaseViewModel.updateState: the mutex and callback fields keep its
 * locals across a suspension, and invokeSuspend stores the resumed result and re-enters
 * updateState with this object.
 */
package app.base;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

// Continuation state of the suspending BaseViewModel.updateState call.
public final class MutexLockContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Mutex action;
    public l onCallback;
    public final BaseViewModel onComplete;

    public MutexLockContinuation(BaseViewModel viewModel, Continuation completion) {
        super(completion);
        this.onComplete = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the label as a resume, so updateState reuses this continuation
        // instead of starting afresh.
        this.label |= Integer.MIN_VALUE;
        return this.onComplete.updateState(null, this);
    }
}
