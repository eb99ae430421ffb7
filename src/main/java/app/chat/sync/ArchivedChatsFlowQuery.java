/*
 * Turns the archived-chats-with-last-message query into a live Flow that re-runs on the mapper's
 * ioDispatcher when its tables change, maps each result to a list, and wraps it in CombinedFlow
 * with the argument 4. invoke passes the Database through create to a new instance, whose
 * invokeSuspend returns the Flow still uncollected.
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

public final class ArchivedChatsFlowQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object database;

    public final ChatRepository2 mapper;

    public ArchivedChatsFlowQuery(ChatRepository2 chatRepository2, Continuation continuation) {
        super(2, continuation);
        this.mapper = chatRepository2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ArchivedChatsFlowQuery archivedChatsFlowQuery = new ArchivedChatsFlowQuery(this.mapper, continuation);
        archivedChatsFlowQuery.database = obj;
        return archivedChatsFlowQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((ArchivedChatsFlowQuery) create((Database) database, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Flow flowMapToList = FlowQuery.mapToList(FlowQuery.toFlow(((Database) this.database).getChatTableQueries().getArchivedChatsWithLastMessage()), this.mapper.ioDispatcher);
        return new CombinedFlow(flowMapToList, 4);
    }
}
