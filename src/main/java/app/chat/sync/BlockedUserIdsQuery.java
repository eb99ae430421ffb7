/*
 * Returns the blocked user IDs from the contact table as a new list, read once with no live
 * updates. invoke casts its arguments, create builds a fresh instance holding the Database, and
 * invokeSuspend runs the query.
 */
package app.chat.sync;

import com.sky.database.Database;

import java.util.ArrayList;
import java.util.Collection;


import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

public final class BlockedUserIdsQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object database;

    @Override
    public final Continuation create(Object database, Continuation continuation) {
        BlockedUserIdsQuery blockedUserIdsQuery = new BlockedUserIdsQuery(2, continuation);
        blockedUserIdsQuery.database = database;
        return blockedUserIdsQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((BlockedUserIdsQuery) create((Database) database, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        Iterable<String> execute = ((Database) this.database).getContactTableQueries().getBlockedUserIds().executeAsList();
        Collection arrayList = new ArrayList();
        for (String userId : execute) {
            // Null IDs from the query are dropped, so the result can be shorter than the row count
            // and never contains null.
            if (userId != null) {
                arrayList.add(userId);
            }
        }
        return arrayList;
    }

    /**
     * create always passes 2, matching the two arguments invoke takes.
     */
    public BlockedUserIdsQuery(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
