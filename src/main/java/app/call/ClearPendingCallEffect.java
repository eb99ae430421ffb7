/*
 * A one-shot suspend block that empties the pendingCall state and then sends EmptyResult to the
 * CallViewModel through onEvent. create ignores the scope and copies both captured references into
 * a fresh instance, and invokeSuspend never suspends.
 */
package app.call;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

/**
 * Clears the pending call and passes EmptyResult to the view model.
 */
public final class ClearPendingCallEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final CallViewModel viewModel;
    public final MutableState pendingCall;

    public ClearPendingCallEffect(CallViewModel viewModel, MutableState pendingCall, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.pendingCall = pendingCall;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ClearPendingCallEffect(viewModel, pendingCall, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        return ((ClearPendingCallEffect) create((CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspendedMarker = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume throws here, so neither the state nor the view model is touched.
        kotlin.ResultKt.throwOnFailure(value);
        final float cornerRadius = CallPageKt.cornerRadius;
        // The pending call is cleared before the event is sent, so anything that reacts to
        // EmptyResult already sees no pending call.
        pendingCall.setValue(null);
        EmptyResult emptyResult = EmptyResult.INSTANCE;
        // EmptyResult is a single shared instance, so each run sends the same object.
        viewModel.onEvent(emptyResult);
        return kotlin.Unit.INSTANCE;
    }
}
