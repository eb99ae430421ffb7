/*
 * Applies a captured scale to a Compose float state from a coroutine, unless a zoom-lock state is
 * set, so scale changes are dropped while zoom is locked. invoke builds a fresh instance through
 * create and runs it once without suspending.
 */
package view.component.messageViews;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UpdateFloatStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final float $scale;
    public final MutableState<Float> $scaleState;
    public final MutableState<Boolean> $isZoomLocked$delegate;

    /**
     * Arguments come in as scale, lock state, then scale state; the two MutableState arguments
     * differ only by type parameter.
     */
    public UpdateFloatStateCoroutine(float scale, MutableState<Boolean> isZoomLocked, MutableState<Float> scaleState, Continuation continuation) {
        super(2, continuation);
        this.$scale = scale;
        this.$isZoomLocked$delegate = isZoomLocked;
        this.$scaleState = scaleState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateFloatStateCoroutine(this.$scale, this.$isZoomLocked$delegate, this.$scaleState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UpdateFloatStateCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure passed in on resume, before either state is read.
        ResultKt.throwOnFailure(obj);
        // The lock is read when the body runs, not when the instance is built, so a lock set
        // between launch and run still blocks the update. For example, scale 2.0 with the lock
        // false writes 2.0; with the lock true, the state keeps its old value.
        if (!this.$isZoomLocked$delegate.getValue().booleanValue()) {
            // The float is boxed to fit MutableState<Float>.
            this.$scaleState.setValue(this.$scale);
        }
        return Unit.INSTANCE;
    }
}
