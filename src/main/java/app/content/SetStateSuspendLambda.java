/*
 * Suspend lambda that, each time it runs, stores the captured String into the captured
 * MutableState without suspending. The CoroutineScope argument is used only for the type cast.
 */
package app.content;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

// Writes the captured value into the state.
public final class SetStateSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MutableState state;

    public final String value;

    public SetStateSuspendLambda(String value, MutableState state, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SetStateSuspendLambda) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    /**
     * create ignores the scope and copies value and state into a fresh instance, so every run
     * writes the same value into the same state.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        return new SetStateSuspendLambda(this.value, this.state, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons unused = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        this.state.setValue(this.value);
        return kotlin.Unit.INSTANCE;
    }
}
