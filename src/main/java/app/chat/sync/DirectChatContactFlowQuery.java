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


import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

public final class DirectChatContactFlowQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object database;
    public final String chatId;

    public final ContactRepository2 mapper;

    public DirectChatContactFlowQuery(Continuation continuation, ContactRepository2 contactRepository2, String str) {
        super(2, continuation);
        this.chatId = str;
        this.mapper = contactRepository2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String str = this.chatId;
        DirectChatContactFlowQuery directChatContactFlowQuery = new DirectChatContactFlowQuery(continuation, this.mapper, str);
        directChatContactFlowQuery.database = obj;
        return directChatContactFlowQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((DirectChatContactFlowQuery) create((Database) database, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The mapper's saveAll field is the coroutine context that mapToList runs each query in.
        Flow flowMapToList = FlowQuery.mapToList(FlowQuery.toFlow(((Database) this.database).getContactTableQueries().getByDirectChatId(this.chatId)), this.mapper.saveAll);
        return new CombinedFlow(flowMapToList, 10);
    }
}
