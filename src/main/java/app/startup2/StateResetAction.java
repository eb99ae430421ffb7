/*
 * Coroutine body that sets the captured MutableState to true when run. create makes a fresh
 * instance sharing the same state object. invoke casts its argument to CoroutineScope without
 * using it and runs invokeSuspend once; nothing suspends, so Unit is returned directly. Running it
 * again keeps the value at true, and nothing here writes false.
 */
package app.startup2;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

public final class StateResetAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final /* synthetic */ MutableState $stateHolder;

    public StateResetAction(MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$stateHolder = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new StateResetAction(this.$stateHolder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        StateResetAction stateResetAction = (StateResetAction) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        stateResetAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the state is touched, so a failure leaves the state
        // unchanged.
        kotlin.ResultKt.throwOnFailure(obj);
        float headerSize = AppKt.headerSize;
        Boolean boolTrue = Boolean.TRUE;
        this.$stateHolder.setValue(boolTrue);
        return kotlin.Unit.INSTANCE;
    }
}
