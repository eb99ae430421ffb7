/*
 * Coroutine body that reads the current value of the captured Animatable once and hands it to the
 * onValue callback. create builds a fresh copy for each launch that shares the same Animatable and
 * callback, and invoke runs that copy's body at once.
 */
package view.component;

import androidx.compose.animation.core.Animatable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AnimatedValueCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 onValue;
    public final Animatable animatable;

    public AnimatedValueCollector(Function1 onValue, Animatable animatable, Continuation continuation) {
        super(2, continuation);
        this.onValue = onValue;
        this.animatable = animatable;
    }

    @Override
    public final Continuation create(Object coroutineScope, Continuation continuation) {
        return new AnimatedValueCollector(onValue, animatable, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // A new instance per call keeps each launch's continuation separate while the captured
        // fields stay shared.
        AnimatedValueCollector collector = (AnimatedValueCollector) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Only the value at this moment is read, and later animation frames are not followed.
        Object value = animatable.getValue();
        onValue.invoke(value);
        return Unit.INSTANCE;
    }
}
