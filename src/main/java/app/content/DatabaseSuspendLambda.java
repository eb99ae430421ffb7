/*
 * A two-argument suspend lambda whose body returns at once. invoke casts its first argument to
 * Database and its second to the continuation, then runs a fresh copy. create drops the Database,
 * so the body never sees it.
 */
package app.content;

import com.sky.database.Database;

// Suspend lambda over the database that does nothing.
public final class DatabaseSuspendLambda extends K5.i_2 implements U5.p_2 {
    public DatabaseSuspendLambda(int arity, I5.d_2 completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        J5.a_2 coroutineSingletons = J5.a_2.COROUTINE_SUSPENDED;
        a.b_2.i0($result);
        return C5.G_2.a;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DatabaseSuspendLambda) create((Database) obj, (I5.d_2) obj2)).invokeSuspend(C5.G_2.a);
    }

    @Override
    public final I5.d_2 create(Object obj, I5.d_2 continuation) {
        return new DatabaseSuspendLambda(2, continuation);
    }
}
