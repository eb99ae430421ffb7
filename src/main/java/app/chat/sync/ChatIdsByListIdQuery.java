/*
 * Returns the IDs of the chats that belong to one chat list, read once from the list-member table.
 * create copies listId into a fresh instance holding the Database, and invokeSuspend runs the
 * query and passes the resulting list through CollectionsKt.toList before returning it.
 */
package app.chat.sync;

import com.sky.database.Database;


import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

public final class ChatIdsByListIdQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object database;

    public final String listId;

    public ChatIdsByListIdQuery(String listId, Continuation continuation) {
        super(2, continuation);
        this.listId = listId;
    }

    @Override
    public final Continuation create(Object database, Continuation continuation) {
        ChatIdsByListIdQuery chatIdsByListIdQuery = new ChatIdsByListIdQuery(this.listId, continuation);
        chatIdsByListIdQuery.database = database;
        return chatIdsByListIdQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((ChatIdsByListIdQuery) create((Database) database, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        return kotlin.collections.CollectionsKt.toList(((Database) this.database).getChatListMemberTableQueries().selectChatIdsByListId(this.listId).executeAsList());
    }
}
