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


import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

public final class ArchivedChatsFlowMapQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object database;
    public final ChatRepository2 mapper;

    public ArchivedChatsFlowMapQuery(ChatRepository2 chatRepository2, Continuation continuation) {
        super(2, continuation);
        this.mapper = chatRepository2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ArchivedChatsFlowMapQuery archivedChatsFlowMapQuery = new ArchivedChatsFlowMapQuery(this.mapper, continuation);
        archivedChatsFlowMapQuery.database = obj;
        return archivedChatsFlowMapQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((ArchivedChatsFlowMapQuery) create((Database) database, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Flow flowMapToList = FlowQuery.mapToList(FlowQuery.toFlow(((Database) this.database).getChatTableQueries().getArchivedChatsWithLastMessage()), this.mapper.ioDispatcher);
        return new CombinedFlow(flowMapToList, 5);
    }
}
