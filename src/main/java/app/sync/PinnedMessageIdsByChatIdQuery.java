/*
 * Reads the ids of the pinned messages in one chat and returns the query's list as it is, with no
 * mapping step. The lambda keeps the chatId. invoke copies it through create with the Database
 * receiver and runs the copy's body, which executes getPinnedMessageIdsByChatId once and
 * synchronously. A chat with no pins yields an empty list.
 */
package app.sync;

import com.sky.database.Database;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class PinnedMessageIdsByChatIdQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object database;
    /**
     * Filter key; the same value is handed to each copy create makes.
     */
    public final String chatId;

    public PinnedMessageIdsByChatIdQuery(String chatId, Continuation continuation) {
        super(2, continuation);
        this.chatId = chatId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        PinnedMessageIdsByChatIdQuery pinnedMessageIdsByChatIdQuery = new PinnedMessageIdsByChatIdQuery(this.chatId, completion);
        pinnedMessageIdsByChatIdQuery.database = value;
        return pinnedMessageIdsByChatIdQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((PinnedMessageIdsByChatIdQuery) create((Database) database, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Unlike the other list queries, the rows go back without a mapper, so callers get the
        // query's own row type.
        return ((Database) this.database).getPinnedMessageTableQueries().getPinnedMessageIdsByChatId(this.chatId).executeAsList();
    }
}
