/*
 * Returns the blocked user IDs from the contact table as a new list, read once with no live
 * updates. invoke casts its arguments, create builds a fresh instance holding the Database, and
 * invokeSuspend runs the query.
 */
package app.chat.sync;

import com.sky.database.Database;

import java.util.ArrayList;
import java.util.Collection;

import a.b_2;

import C5.G_2;
import J5.a_2;
import K5.i_2;
import U5.p_2;

import I5.d_2;

public final class BlockedUserIdsQuery extends i_2 implements p_2 {
    public Object database;

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        BlockedUserIdsQuery blockedUserIdsQuery = new BlockedUserIdsQuery(2, continuation);
        blockedUserIdsQuery.database = obj;
        return blockedUserIdsQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((BlockedUserIdsQuery) create((Database) database, (d_2) continuation)).invokeSuspend(G_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        b_2.i0(obj);
        Iterable<String> execute = ((Database) this.database).getContactTableQueries().getBlockedUserIds().executeAsList();
        Collection arrayList = new ArrayList();
        for (String str : execute) {
            // Null IDs from the query are dropped, so the result can be shorter than the row count
            // and never contains null.
            if (str != null) {
                arrayList.add(str);
            }
        }
        return arrayList;
    }

    /**
     * create always passes 2, matching the two arguments invoke takes.
     */
    public BlockedUserIdsQuery(int arity, d_2 continuation) {
        super(arity, continuation);
    }
}
