/*
 * Builds a live Flow of archived chats with their last message, as a list-mapped SQLDelight query
 * run on the mapper's ioDispatcher, and wraps it in CombinedFlow with the argument 5, the only
 * difference from ArchivedChatsFlowQuery. create puts the Database into a fresh instance, and
 * invokeSuspend returns the Flow uncollected.
 */
package app.chat.sync;

import app.chat.flow.CombinedFlow;

import app.cash.sqldelight.coroutines.FlowQuery;

import com.sky.database.Database;

import kotlinx.coroutines.flow.Flow;

import a.b_2;

import C5.G_2;
import J5.a_2;
import K5.i_2;
import U5.p_2;

import I5.d_2;

public final class ArchivedChatsFlowMapQuery extends i_2 implements p_2 {
    public Object database;
    public final ChatRepository2 mapper;

    public ArchivedChatsFlowMapQuery(ChatRepository2 chatRepository2, d_2 continuation) {
        super(2, continuation);
        this.mapper = chatRepository2;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        ArchivedChatsFlowMapQuery archivedChatsFlowMapQuery = new ArchivedChatsFlowMapQuery(this.mapper, continuation);
        archivedChatsFlowMapQuery.database = obj;
        return archivedChatsFlowMapQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((ArchivedChatsFlowMapQuery) create((Database) database, (d_2) continuation)).invokeSuspend(G_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        b_2.i0(obj);
        Flow flowMapToList = FlowQuery.mapToList(FlowQuery.toFlow(((Database) this.database).getChatTableQueries().getArchivedChatsWithLastMessage()), this.mapper.ioDispatcher);
        return new CombinedFlow(flowMapToList, 5);
    }
}
