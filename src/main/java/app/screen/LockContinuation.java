/*
 * Resumes BaseViewModel.updateState after a suspension. It records the value it was resumed with,
 * sets the label's sign bit and calls updateState again with a null block and itself, returning
 * whatever that call returns.
 */
package app.screen;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.sync.Mutex;

/** Continuation of {@link BaseViewModel#updateState}; the sign bit of the label marks a resumed call. */
public final class LockContinuation extends ContinuationImpl {
    public Function1 block;
    public Mutex mutex;
    public Object result;
    public int label;
    public final BaseViewModel viewModel;

    public LockContinuation(BaseViewModel viewModel, Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.updateState(null, this);
    }
}
