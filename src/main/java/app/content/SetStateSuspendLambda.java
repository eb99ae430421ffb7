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

    public SetStateSuspendLambda(String str, MutableState state, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.value = str;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetStateSuspendLambda) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    /**
     * create ignores the scope and copies value and state into a fresh instance, so every run
     * writes the same value into the same state.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object $completion, kotlin.coroutines.Continuation continuation) {
        return new SetStateSuspendLambda(this.value, this.state, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons unused = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        this.state.setValue(this.value);
        return kotlin.Unit.INSTANCE;
    }
}
