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

    public PinnedMessageIdsQuery(String str, Continuation continuation) {
        super(2, continuation);
        this.chatId = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PinnedMessageIdsQuery pinnedMessageIdsQuery = new PinnedMessageIdsQuery(this.chatId, continuation);
        pinnedMessageIdsQuery.database = obj;
        return pinnedMessageIdsQuery;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PinnedMessageIdsQuery) create((Database) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        return ((Database) this.database).getPinnedMessageTableQueries().getPinnedMessageIdsByChatId(this.chatId).executeAsList();
    }
}
