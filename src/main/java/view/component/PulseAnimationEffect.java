/*
 * Coroutine body that captures two Animatables, a callback, a scope and seven MutableState
 * holders. Each launch runs its own copy. invokeSuspend only rethrows a failed result and returns
 * Unit, so a run reads and changes none of the captured state.
 */
package view.component;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PulseAnimationEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Animatable pulseAnimatable;
    public final Function1 onUpdate;
    /**
     * create ignores its coroutineScope argument, so this captured scope, not the receiver of a launch, is
     * the one carried into every copy.
     */
    public final CoroutineScope scope;
    /**
     * These holders are passed in by the caller, and create hands the same objects to every copy,
     * so a write through one would be seen by all copies.
     */
    public final MutableState scaleState;
    public final MutableState offsetXState;
    public final MutableState offsetYState;
    public final MutableState dragState;
    public final MutableState visibleState;
    public final MutableState zoomState;
    public final MutableState heightState;
    public final MutableState alphaState;
    public final Animatable offsetAnimatable;

    public PulseAnimationEffect(Animatable pulseAnimatable, Function1 onUpdate, CoroutineScope scope,
            MutableState scaleState, MutableState offsetXState, MutableState offsetYState, MutableState dragState,
            MutableState visibleState, MutableState zoomState, MutableState heightState, MutableState alphaState,
            Animatable offsetAnimatable, Continuation continuation) {
        super(2, continuation);
        this.pulseAnimatable = pulseAnimatable;
        this.onUpdate = onUpdate;
        this.scope = scope;
        this.scaleState = scaleState;
        this.offsetXState = offsetXState;
        this.offsetYState = offsetYState;
        this.dragState = dragState;
        this.visibleState = visibleState;
        this.zoomState = zoomState;
        this.heightState = heightState;
        this.alphaState = alphaState;
        this.offsetAnimatable = offsetAnimatable;
    }

    @Override
    public final Continuation create(Object coroutineScope, Continuation continuation) {
        // Arguments follow the constructor's order exactly; swapping two MutableState arguments
        // would still compile but would swap their roles.
        return new PulseAnimationEffect(pulseAnimatable, onUpdate, scope, scaleState, offsetXState, offsetYState,
                dragState, visibleState, zoomState, heightState, alphaState, offsetAnimatable, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // coroutineScope is cast to CoroutineScope, so a receiver of any other type fails with
        // ClassCastException before the body runs.
        PulseAnimationEffect effect = (PulseAnimationEffect) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here; a successful one leads straight to Unit with no other
        // work.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
