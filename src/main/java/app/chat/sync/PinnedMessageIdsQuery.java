/*
 * Returns the pinned message IDs of one chat as a list read once from the pinned-message table.
 * invoke hands the Database to create, which builds a fresh instance with the same chatId, and
 * invokeSuspend runs the query and returns the list unchanged.
 */
package app.chat.sync;

import com.sky.database.Database;


import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

public final class PinnedMessageIdsQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object database;

    public final String chatId;

    public PinnedMessageIdsQuery(String chatId, Continuation continuation) {
        super(2, continuation);
        this.chatId = chatId;
    }

    @Override
    public final Continuation create(Object database, Continuation continuation) {
        PinnedMessageIdsQuery pinnedMessageIdsQuery = new PinnedMessageIdsQuery(this.chatId, continuation);
        pinnedMessageIdsQuery.database = database;
        return pinnedMessageIdsQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((PinnedMessageIdsQuery) create((Database) database, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        return ((Database) this.database).getPinnedMessageTableQueries().getPinnedMessageIdsByChatId(this.chatId).executeAsList();
    }
}
