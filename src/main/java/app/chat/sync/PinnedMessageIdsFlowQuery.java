/*
 * Builds a live Flow of one chat's pinned message IDs that re-queries the pinned-message table
 * when it changes and emits each result as a list. create rebuilds the instance with the same
 * repository and chatId and stores the Database; invokeSuspend only assembles the Flow, and the
 * queries run when it is collected, on the repository's ioDispatcher.
 */
package app.chat.sync;

import app.cash.sqldelight.coroutines.FlowQuery;

import com.sky.database.Database;


import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

public final class PinnedMessageIdsFlowQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object database;
    public final DispatcherBoundRepositoryJ repository;
    public final String chatId;

    /**
     * Parameters come continuation first, then repository, then chatId, unlike most of the queries
     * here.
     */
    public PinnedMessageIdsFlowQuery(Continuation continuation, DispatcherBoundRepositoryJ repositoryJ, String str) {
        super(2, continuation);
        this.repository = repositoryJ;
        this.chatId = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String str = this.chatId;
        PinnedMessageIdsFlowQuery pinnedMessageIdsFlowQuery = new PinnedMessageIdsFlowQuery(continuation, this.repository, str);
        pinnedMessageIdsFlowQuery.database = obj;
        return pinnedMessageIdsFlowQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((PinnedMessageIdsFlowQuery) create((Database) database, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        return FlowQuery.mapToList(FlowQuery.toFlow(((Database) this.database).getPinnedMessageTableQueries().getPinnedMessageIdsByChatId(this.chatId)), this.repository.ioDispatcher);
    }
}
