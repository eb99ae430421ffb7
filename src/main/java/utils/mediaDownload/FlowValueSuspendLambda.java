/*
 * Wraps a read of AuthFlows.tokenState as a one-argument suspend lambda, so the current token
 * state can be passed where a suspend function is expected. The lambda never actually suspends; it
 * returns the state's value at the moment it runs.
 */
package utils.mediaDownload;

import kotlinx.coroutines.flow.MutableStateFlow;
import app.token.AuthFlows;

public final class FlowValueSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {

    @Override
    public final Object invoke(Object obj) {
        // Builds a fresh instance bound to the caller's continuation and runs it with Unit, so
        // every call starts from clean state.
        return ((FlowValueSuspendLambda) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public FlowValueSuspendLambda(int i, kotlin.coroutines.Continuation continuation2) {
        super(i, continuation2);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation2) {
        // The arity of 1 matches the single continuation argument of Function1.
        return new FlowValueSuspendLambda(1, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any token is read.
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = AuthFlows.tokenFlow;
        // Returns the value directly instead of COROUTINE_SUSPENDED, so callers get the token
        // state without a suspension.
        return AuthFlows.tokenState.getValue();
    }
}
