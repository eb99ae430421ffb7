/*
 * Two-argument suspend block that sets the captured MutableState to true. invoke builds a fresh
 * copy bound to the given continuation through create, runs its body at once and returns kotlin.Unit.INSTANCE.
 */
package view;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

public final class MarkStateTrueSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MutableState of;

    public MarkStateTrueSuspend(MutableState of, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.of = of;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object replacement, kotlin.coroutines.Continuation dest) {
        return new MarkStateTrueSuspend(of, dest);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // create receives the scope but ignores it. Only the captured state and the new
        // continuation go into the copy.
        MarkStateTrueSuspend lambda = (MarkStateTrueSuspend) create((CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        float fabSize = HomePageKt.FabSize;
        // The body never suspends, so the state is written within the invoke call itself.
        of.setValue(Boolean.TRUE);
        return kotlin.Unit.INSTANCE;
    }
}
