/*
 * A two-argument suspend lambda whose body returns at once. invoke casts its first argument to
 * Database and its second to the continuation, then runs a fresh copy. create drops the Database,
 * so the body never sees it.
 */
package app.content;

import com.sky.database.Database;

// Suspend lambda over the database that does nothing.
public final class DatabaseSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public DatabaseSuspendLambda(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((DatabaseSuspendLambda) create((Database) database, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object database, kotlin.coroutines.Continuation continuation) {
        return new DatabaseSuspendLambda(2, continuation);
    }
}
