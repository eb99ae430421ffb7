/*
 * A coroutine body that sets the given MutableState to true once, when launched. Each launch gets
 * a fresh copy through create, and invoke runs it in full before returning because nothing
 * suspends.
 */
package view.component;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

public final class SetStateTrueEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MutableState state;

    public SetStateTrueEffect(MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.state = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Builds a new instance on the supplied continuation that shares the same state object.
        // The write therefore reaches whoever holds that state.
        return new SetStateTrueEffect(this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetStateTrueEffect setStateTrueEffect = (SetStateTrueEffect) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        setStateTrueEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        RoundedCornerShape roundedCornerShape = ComposeHelpers.bubbleShape;
        Boolean value = Boolean.TRUE;
        // The write is always true. This coroutine never resets the state to false.
        this.state.setValue(value);
        return kotlin.Unit.INSTANCE;
    }
}
