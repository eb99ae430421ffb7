/*
 * Gives a live Flow of the contacts linked to one direct chat: the getByDirectChatId query becomes
 * a SQLDelight flow, each re-run is mapped to a list, and the result is wrapped in CombinedFlow
 * with the argument 10. create keeps the chatId and mapper in a fresh instance that holds the
 * Database, and invokeSuspend returns the Flow uncollected.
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

public final class DirectChatContactFlowQuery extends i_2 implements p_2 {
    public Object database;
    public final String chatId;

    public final ContactRepository2 mapper;

    public DirectChatContactFlowQuery(d_2 continuation, ContactRepository2 contactRepository2, String str) {
        super(2, continuation);
        this.chatId = str;
        this.mapper = contactRepository2;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        String str = this.chatId;
        DirectChatContactFlowQuery directChatContactFlowQuery = new DirectChatContactFlowQuery(continuation, this.mapper, str);
        directChatContactFlowQuery.database = obj;
        return directChatContactFlowQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((DirectChatContactFlowQuery) create((Database) database, (d_2) continuation)).invokeSuspend(G_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        b_2.i0(obj);
        // The mapper's saveAll field is the coroutine context that mapToList runs each query in.
        Flow flowMapToList = FlowQuery.mapToList(FlowQuery.toFlow(((Database) this.database).getContactTableQueries().getByDirectChatId(this.chatId)), this.mapper.saveAll);
        return new CombinedFlow(flowMapToList, 10);
    }
}
