/*
 * Builds a live Flow of one chat's pinned message IDs that re-queries the pinned-message table
 * when it changes and emits each result as a list. create rebuilds the instance with the same
 * repository and chatId and stores the Database; invokeSuspend only assembles the Flow, and the
 * queries run when it is collected, on the repository's ioDispatcher.
 */
package app.chat.sync;

import app.cash.sqldelight.coroutines.FlowQuery;

import com.sky.database.Database;

import a.b_2;

import C5.G_2;
import J5.a_2;
import K5.i_2;
import U5.p_2;

import I5.d_2;

public final class PinnedMessageIdsFlowQuery extends i_2 implements p_2 {
    public Object database;
    public final DispatcherBoundRepositoryJ repository;
    public final String chatId;

    /**
     * Parameters come continuation first, then repository, then chatId, unlike most of the queries
     * here.
     */
    public PinnedMessageIdsFlowQuery(d_2 continuation, DispatcherBoundRepositoryJ repositoryJ, String str) {
        super(2, continuation);
        this.repository = repositoryJ;
        this.chatId = str;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        String str = this.chatId;
        PinnedMessageIdsFlowQuery pinnedMessageIdsFlowQuery = new PinnedMessageIdsFlowQuery(continuation, this.repository, str);
        pinnedMessageIdsFlowQuery.database = obj;
        return pinnedMessageIdsFlowQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((PinnedMessageIdsFlowQuery) create((Database) database, (d_2) continuation)).invokeSuspend(G_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        b_2.i0(obj);
        return FlowQuery.mapToList(FlowQuery.toFlow(((Database) this.database).getPinnedMessageTableQueries().getPinnedMessageIdsByChatId(this.chatId)), this.repository.ioDispatcher);
    }
}
