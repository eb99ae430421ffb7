/*
 * Returns the pinned message IDs of one chat as a list read once from the pinned-message table.
 * invoke hands the Database to create, which builds a fresh instance with the same chatId, and
 * invokeSuspend runs the query and returns the list unchanged.
 */
package app.chat.sync;

import com.sky.database.Database;

import a.b_2;

import C5.G_2;
import J5.a_2;
import K5.i_2;
import U5.p_2;

import I5.d_2;

public final class PinnedMessageIdsQuery extends i_2 implements p_2 {
    public Object database;

    public final String chatId;

    public PinnedMessageIdsQuery(String str, d_2 continuation) {
        super(2, continuation);
        this.chatId = str;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        PinnedMessageIdsQuery pinnedMessageIdsQuery = new PinnedMessageIdsQuery(this.chatId, continuation);
        pinnedMessageIdsQuery.database = obj;
        return pinnedMessageIdsQuery;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PinnedMessageIdsQuery) create((Database) obj, (d_2) obj2)).invokeSuspend(G_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        b_2.i0(obj);
        return ((Database) this.database).getPinnedMessageTableQueries().getPinnedMessageIdsByChatId(this.chatId).executeAsList();
    }
}
