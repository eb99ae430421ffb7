/*
 * Writes a captured group id into a Compose MutableState from a coroutine, and leaves the state
 * untouched when the id is null. invoke builds a fresh instance through create and runs it once
 * without suspending.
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

public final class SetLongStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Nullable; a null id means the state keeps whatever value it already had.
     */
    public final Long $groupId;
    public final MutableState<Long> $groupProfilePersoState;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; only the continuation is new, and both captured values
        // are carried over.
        return new SetLongStateCoroutine(this.$groupId, this.$groupProfilePersoState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SetLongStateCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public SetLongStateCoroutine(Long groupId, MutableState<Long> groupProfilePersoState, Continuation continuation) {
        super(2, continuation);
        this.$groupId = groupId;
        this.$groupProfilePersoState = groupProfilePersoState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result passed in on resume, before the state is touched.
        ResultKt.throwOnFailure(obj);
        Long groupId = this.$groupId;
        if (groupId != null) {
            // Setting the state makes its Compose readers recompose with the new id.
            this.$groupProfilePersoState.setValue(groupId);
        }
        return Unit.INSTANCE;
    }
}
