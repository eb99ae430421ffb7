/*
 * Suspend lambda that takes a Boolean and gives it back as its result. invoke casts the argument,
 * copies the lambda through create with that value stored in flag, and runs the copy's body, which
 * returns flag straight away.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class BooleanResultQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Written only by create; a fresh instance from the constructor holds false.
     */
    public boolean flag;

    @Override
    public final Continuation create(Object value, Continuation completion) {
        BooleanResultQuery booleanResultQuery = new BooleanResultQuery(2, completion);
        // Unboxing the cast Boolean throws NullPointerException if value is null.
        booleanResultQuery.flag = (Boolean) value;
        return booleanResultQuery;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        Boolean bool = (Boolean) value;
        return ((BooleanResultQuery) create(bool, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        return this.flag;
    }

    public BooleanResultQuery(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
