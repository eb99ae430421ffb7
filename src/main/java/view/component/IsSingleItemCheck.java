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
    public final Object invoke(Object obj, Object continuation) {
        // Every call builds a fresh instance through create, so calls never share the stored
        // value.
        return ((IsSingleItemCheck) create(Integer.valueOf(((Number) obj).intValue()), (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int i = ((Number) obj).intValue();
        IsSingleItemCheck uCallItemTap = new IsSingleItemCheck(2, continuation);
        uCallItemTap.value = i;
        return uCallItemTap;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // An input of 1 gives true; 0, 2 or -1 give false.
        return Boolean.valueOf(this.value == 1);
    }
}
