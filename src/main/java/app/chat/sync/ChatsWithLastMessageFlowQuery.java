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


import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

public final class ChatsWithLastMessageFlowQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object database;
    public final ChatRepository2 mapper;

    public ChatsWithLastMessageFlowQuery(ChatRepository2 chatRepository2, Continuation continuation) {
        super(2, continuation);
        this.mapper = chatRepository2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ChatsWithLastMessageFlowQuery chatsWithLastMessageFlowQuery = new ChatsWithLastMessageFlowQuery(this.mapper, continuation);
        chatsWithLastMessageFlowQuery.database = obj;
        return chatsWithLastMessageFlowQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((ChatsWithLastMessageFlowQuery) create((Database) database, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Flow flowMapToList = FlowQuery.mapToList(FlowQuery.toFlow(((Database) this.database).getChatTableQueries().getChatsWithLastMessage()), this.mapper.ioDispatcher);
        return new CombinedFlow(flowMapToList, 3);
    }
}
