/*
 * Coroutine body that calls onTrue once if a Boolean State is true at the moment it runs; it never
 * suspends, so it finishes in a single pass.
 */
package view.component;

import androidx.compose.runtime.State;

import kotlinx.coroutines.CoroutineScope;

import app.sessions.ChatActions;

public final class OnStateTrueEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ChatActions onTrue;
    public final State state;

    public OnStateTrueEffect(ChatActions onTrue, State state, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.onTrue = onTrue;
        this.state = state;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation p2) {
        return new OnStateTrueEffect(onTrue, state, p2);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the body immediately on a new instance and returns Unit regardless of what
        // invokeSuspend returns.
        OnStateTrueEffect continuation2 = (OnStateTrueEffect) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        continuation2.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons s = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before the state is read.
        kotlin.ResultKt.throwOnFailure(result);
        final State state = this.state;
        // Unboxes the current value, so a State holding null throws NullPointerException.
        if ((Boolean) state.getValue()) {
            onTrue.invoke();
        }

        return kotlin.Unit.INSTANCE;
    }
}
