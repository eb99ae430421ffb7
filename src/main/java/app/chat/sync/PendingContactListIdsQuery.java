/*
 * Reads, once, the list ids that selectListIdsByContactUserId returns for the captured user id, as
 * a plain list. As a suspend lambda, invoke receives the Database, create builds a copy that holds
 * it in L$0 next to the user id, and invokeSuspend runs the query immediately.
 */
package app.chat.sync;

import com.sky.database.Database;

public final class PendingContactListIdsQuery extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;
    public final String $userId;

    public PendingContactListIdsQuery(String userId, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$userId = userId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object database, kotlin.coroutines.Continuation continuation) {
        PendingContactListIdsQuery pendingContactListIdsQuery = new PendingContactListIdsQuery(this.$userId, continuation);
        pendingContactListIdsQuery.L$0 = database;
        return pendingContactListIdsQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((PendingContactListIdsQuery) create((Database) database, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // executeAsList returns an empty list when nothing matches.
        return ((Database) this.L$0).getChatListPendingContactTableQueries().selectListIdsByContactUserId(this.$userId).executeAsList();
    }
}
