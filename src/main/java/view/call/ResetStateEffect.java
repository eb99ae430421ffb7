/*
 * Runs a one-shot coroutine body that calls CallPageKt.resetState on the captured state and key
 * when the captured flag is true, and does nothing otherwise. invoke builds a fresh copy bound to
 * the given continuation through create, runs its body directly and returns Unit without
 * suspending.
 */
package view.call;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetStateEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Read only inside invokeSuspend; false makes the whole body a no-op.
     */
    public final boolean $enabled;
    public final MutableState $state;
    public final MutableIntState $key1;

    public ResetStateEffect(boolean z, MutableState mutableState, MutableIntState mutableIntState, Continuation continuation) {
        // Arity 2 matches the (CoroutineScope, Continuation) pair that invoke receives.
        super(2, continuation);
        this.$enabled = z;
        this.$state = mutableState;
        this.$key1 = mutableIntState;
    }

    /**
     * Copies all three captured values into a new instance, so each run uses its own object rather
     * than this one's continuation.
     */
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        MutableState state = this.$state;
        MutableIntState state2 = this.$key1;
        return new ResetStateEffect(this.$enabled, state, state2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ResetStateEffect resetStateEffect = (ResetStateEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        resetStateEffect.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result is a failure; invoke always passes Unit, so on that path
        // it falls through.
        ResultKt.throwOnFailure(obj);
        if (this.$enabled) {
            // The body has no suspension points, so the reset has finished by the time invoke
            // returns.
            CallPageKt.resetState(this.$state, this.$key1);
        }
        return Unit.INSTANCE;
    }
}
