/*
 * Returns, as a boxed Boolean, the same boolean it was given, and touches no database. invoke
 * unboxes its first argument, boxes it again for create, and runs invokeSuspend directly.
 */
package app.chat.sync;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class BooleanPassThroughQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create from the first argument; invokeSuspend returns it unchanged.
     */
    public boolean Z$0;

    public BooleanPassThroughQuery(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        return Boolean.valueOf(this.Z$0);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        BooleanPassThroughQuery booleanPassThroughQuery = new BooleanPassThroughQuery(2, continuation);
        // Unboxing throws a NullPointerException if the argument is null, so callers must pass a
        // real Boolean.
        booleanPassThroughQuery.Z$0 = ((Boolean) value).booleanValue();
        return booleanPassThroughQuery;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((BooleanPassThroughQuery) create(Boolean.valueOf(((Boolean) value).booleanValue()), (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
