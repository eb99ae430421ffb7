/*
 * Coroutine body that writes 0.55 into a float state when not active and leaves it unchanged when
 * active, completing with Unit without suspending.
 */
package app.groupchat;

import androidx.compose.runtime.MutableFloatState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ProgressAnimation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean active;
    public final MutableFloatState state;

    public ProgressAnimation(boolean active, MutableFloatState state, Continuation continuation) {
        super(2, continuation);
        this.active = active;
        this.state = state;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // create carries the flag and the same state object into each new instance.
        return new ProgressAnimation(this.active, this.state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) { return ((ProgressAnimation) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // Only the inactive path writes: active=false sets the state to 0.55f, while active=true
        // keeps whatever value it already held. Relaunching with the same flag gives the same
        // outcome.
        if (!this.active) {
            this.state.setFloatValue(0.55f);
        }
        return Unit.INSTANCE;
    }
}
