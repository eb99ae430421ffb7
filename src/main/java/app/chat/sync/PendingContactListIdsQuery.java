/*
 * Reads, once, the list ids that selectListIdsByContactUserId returns for the captured user id, as
 * a plain list. As a suspend lambda, invoke receives the Database, create builds a copy that holds
 * it in L$0 next to the user id, and invokeSuspend runs the query immediately.
 */
package app.chat.sync;

import com.sky.database.Database;

public final class PendingContactListIdsQuery extends K5.i_2 implements U5.p_2 {
    public Object L$0;
    public final String $userId;

    public PendingContactListIdsQuery(String str, I5.d_2 continuation) {
        super(2, continuation);
        this.$userId = str;
    }

    @Override
    public final I5.d_2 create(Object obj, I5.d_2 continuation) {
        PendingContactListIdsQuery pendingContactListIdsQuery = new PendingContactListIdsQuery(this.$userId, continuation);
        pendingContactListIdsQuery.L$0 = obj;
        return pendingContactListIdsQuery;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PendingContactListIdsQuery) create((Database) obj, (I5.d_2) obj2)).invokeSuspend(C5.G_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        J5.a_2 coroutineSingletons = J5.a_2.COROUTINE_SUSPENDED;
        a.b_2.i0(obj);
        // executeAsList returns an empty list when nothing matches.
        return ((Database) this.L$0).getChatListPendingContactTableQueries().selectListIdsByContactUserId(this.$userId).executeAsList();
    }
}
