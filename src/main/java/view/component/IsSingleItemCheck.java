/*
 * Suspend lambda that receives an integer and resolves to a Boolean telling whether that integer
 * equals 1.
 */
package view.component;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class IsSingleItemCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create before invokeSuspend reads it.
     */
    public int value;

    public IsSingleItemCheck(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Every call builds a fresh instance through create, so calls never share the stored
        // value.
        return ((IsSingleItemCheck) create(Integer.valueOf(((Number) value).intValue()), (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        int i = ((Number) value).intValue();
        IsSingleItemCheck uCallItemTap = new IsSingleItemCheck(2, continuation);
        uCallItemTap.value = i;
        return uCallItemTap;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // An input of 1 gives true; 0, 2 or -1 give false.
        return Boolean.valueOf(this.value == 1);
    }
}
