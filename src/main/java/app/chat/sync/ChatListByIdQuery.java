/*
 * Looks up one chat list row by id and converts it with ChatRepository4.toDataChat, returning null
 * when no row matches. It is a two-argument suspend lambda: invoke receives the Database, and
 * create copies the captured list id and repository into a fresh instance that holds that Database
 * in L$0. invokeSuspend then runs the query at once without suspending.
 */
package app.chat.sync;

import com.sky.database.ChatList;
import com.sky.database.Database;

public final class ChatListByIdQuery extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;
    public final String $listId;
    public final ChatRepository4 this$0;

    public ChatListByIdQuery(kotlin.coroutines.Continuation continuation, ChatRepository4 chatRepository4, String str) {
        super(2, continuation);
        this.$listId = str;
        this.this$0 = chatRepository4;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ChatListByIdQuery chatListByIdQuery = new ChatListByIdQuery(continuation, this.this$0, this.$listId);
        chatListByIdQuery.L$0 = obj;
        return chatListByIdQuery;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ChatListByIdQuery) create((Database) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // executeAsOneOrNull yields null when no row matches and throws when the id matches more
        // than one row.
        ChatList executeAsOneOrNull = ((Database) this.L$0).getChatListTableQueries().selectById(this.$listId).executeAsOneOrNull();
        if (executeAsOneOrNull != null) {
            return ChatRepository4.toDataChat(this.this$0, executeAsOneOrNull);
        }
        return null;
    }
}
