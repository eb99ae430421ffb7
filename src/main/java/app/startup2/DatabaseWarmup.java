/*
 * A one-argument coroutine body that does no work. invoke casts its argument to Database, so any
 * other type throws ClassCastException, then builds a new instance through create and runs
 * invokeSuspend, which only rethrows a failed result. The Database is neither stored nor used, and
 * the 2 passed to SuspendLambda is the function's arity counting the continuation.
 */
package app.startup2;

import com.sky.database.Database;

public final class DatabaseWarmup extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public DatabaseWarmup(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object database, kotlin.coroutines.Continuation continuation) {
        return new DatabaseWarmup(2, continuation);
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        DatabaseWarmup databaseWarmup = (DatabaseWarmup) create((Database) database, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        databaseWarmup.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        return kotlin.Unit.INSTANCE;
    }
}
