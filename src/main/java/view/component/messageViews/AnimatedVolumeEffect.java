/*
 * A coroutine body that copies a target volume fraction into shared Compose state unless a drag
 * flag held in another state is set. Both MutableState holders come from outside, so whatever
 * reads the volume state sees this write, and the body finishes in one pass without suspending.
 */
package view.component.messageViews;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AnimatedVolumeEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final float $target;
    public final MutableState<Boolean> $isDragging$delegate;
    public final MutableState<Float> $volumeFraction$delegate;

    public AnimatedVolumeEffect(float target, MutableState<Boolean> isDragging, MutableState<Float> volumeFraction, Continuation continuation) {
        super(2, continuation);
        this.$target = target;
        this.$isDragging$delegate = isDragging;
        this.$volumeFraction$delegate = volumeFraction;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance with the same target and state holders for each launch, and the
        // scope argument is ignored.
        return new AnimatedVolumeEffect(this.$target, this.$isDragging$delegate, this.$volumeFraction$delegate, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        AnimatedVolumeEffect effect = (AnimatedVolumeEffect) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend is run directly and its result is dropped, which works because the body
        // never suspends.
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before any state is touched.
        ResultKt.throwOnFailure($result);
        // only follow the target while the user is not dragging
        if (!this.$isDragging$delegate.getValue().booleanValue()) {
            this.$volumeFraction$delegate.setValue(Float.valueOf(this.$target));
        }
        return Unit.INSTANCE;
    }
}
