/*
 * Coroutine body that calls callback.action only when enabled is true, then finishes with Unit and
 * never suspends. invoke builds a fresh copy with the same enabled flag and callback and runs its
 * invokeSuspend at once, without going through create.
 */
package view.group.info;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import view.DragCallbacks;

/**
 * Coroutine body that runs the callback's action when it is enabled.
 */
public final class ConditionalInvokeLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Fixed at construction; both create and invoke pass it unchanged to the copies they make.
     */
    public final boolean enabled;
    public final DragCallbacks callback;

    public ConditionalInvokeLambda(boolean enabled, DragCallbacks callback, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.callback = callback;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new ConditionalInvokeLambda(this.enabled, this.callback, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        ConditionalInvokeLambda lambda = new ConditionalInvokeLambda(this.enabled, this.callback, continuation);
        lambda.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, before the flag is checked, so the action never runs
        // after a failure.
        ResultKt.throwOnFailure(obj);
        if (this.enabled) {
            this.callback.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
