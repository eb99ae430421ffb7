/*
 * Suspend lambda that reads the state as a Number, adds one as a long and writes the result back,
 * finishing without suspending.
 */
package app.content;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

// Increments the counter held in the state by one.
public final class IncrementSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MutableState state;

    public IncrementSuspendLambda(MutableState state, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.state = state;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((IncrementSuspendLambda) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        return new IncrementSuspendLambda(this.state, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons unused = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        MutableState mutableState = this.state;
        // The stored value becomes a Long even if the state held an Integer, so readers must
        // accept any Number. For example, 4 becomes 5L, and Long.MAX_VALUE wraps to
        // Long.MIN_VALUE.
        mutableState.setValue(((Number) mutableState.getValue()).longValue() + 1L);
        return kotlin.Unit.INSTANCE;
    }
}
