/*
 * Produces a live Flow of chats with their last message: the chat-table query re-runs on the
 * mapper's ioDispatcher when its tables change, each result is mapped to a list, and the flow goes
 * into CombinedFlow with the argument 3. invoke routes the Database through create into a fresh
 * instance, and invokeSuspend returns the Flow without collecting it.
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

public final class ChatsWithLastMessageFlowQuery extends i_2 implements p_2 {
    public Object database;
    public final ChatRepository2 mapper;

    public ChatsWithLastMessageFlowQuery(ChatRepository2 chatRepository2, d_2 continuation) {
        super(2, continuation);
        this.mapper = chatRepository2;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        ChatsWithLastMessageFlowQuery chatsWithLastMessageFlowQuery = new ChatsWithLastMessageFlowQuery(this.mapper, continuation);
        chatsWithLastMessageFlowQuery.database = obj;
        return chatsWithLastMessageFlowQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((ChatsWithLastMessageFlowQuery) create((Database) database, (d_2) continuation)).invokeSuspend(G_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        b_2.i0(obj);
        Flow flowMapToList = FlowQuery.mapToList(FlowQuery.toFlow(((Database) this.database).getChatTableQueries().getChatsWithLastMessage()), this.mapper.ioDispatcher);
        return new CombinedFlow(flowMapToList, 3);
    }
}
