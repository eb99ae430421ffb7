package app.call;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

/**
 * Clears the pending call and passes EmptyResult to the view model.
 */
public final class ClearPendingCallEffect extends r5.i_2 implements B5.p_2 {
    public final CallViewModel viewModel;
    public final MutableState pendingCall;

    public ClearPendingCallEffect(CallViewModel viewModel, MutableState pendingCall, p5.d_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.pendingCall = pendingCall;
    }

    @Override
    public final p5.d_2 create(Object value, p5.d_2 completion) {
        // The scope argument is dropped; only the view model and the pending state carry over.
        return new ClearPendingCallEffect(viewModel, pendingCall, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        return ((ClearPendingCallEffect) create((CoroutineScope) coroutineScope, (p5.d_2) completion)).invokeSuspend(app.annotations.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        q5.a_2 coroutineSuspendedMarker = q5.a_2.COROUTINE_SUSPENDED;
        H.g_2.t0(value);
        final float cornerRadius = CallPageKt.cornerRadius;
        // Cleared before the view model is notified, so anything that reads pendingCall while
        // onEvent runs already sees null.
        pendingCall.setValue(null);
        EmptyResult emptyResult = EmptyResult.INSTANCE;
        // The same shared EmptyResult instance is passed on every run.
        viewModel.onEvent(emptyResult);
        return app.annotations.E_2.a;
    }
}
