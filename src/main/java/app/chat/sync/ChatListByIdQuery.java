/*
 * Looks up one chat list row by id and converts it with ChatRepository4.toDataChat, returning null
 * when no row matches. It is a two-argument suspend lambda: invoke receives the Database, and
 * create copies the captured list id and repository into a fresh instance that holds that Database
 * in L$0. invokeSuspend then runs the query at once without suspending.
 */
package app.chat.sync;

import com.sky.database.ChatList;
import com.sky.database.Database;

public final class ChatListByIdQuery extends K5.i_2 implements U5.p_2 {
    public Object L$0;
    public final String $listId;
    public final ChatRepository4 this$0;

    public ChatListByIdQuery(I5.d_2 continuation, ChatRepository4 chatRepository4, String str) {
        super(2, continuation);
        this.$listId = str;
        this.this$0 = chatRepository4;
    }

    @Override
    public final I5.d_2 create(Object obj, I5.d_2 continuation) {
        ChatListByIdQuery chatListByIdQuery = new ChatListByIdQuery(continuation, this.this$0, this.$listId);
        chatListByIdQuery.L$0 = obj;
        return chatListByIdQuery;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ChatListByIdQuery) create((Database) p1, (I5.d_2) p2)).invokeSuspend(C5.G_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        J5.a_2 coroutineSingletons = J5.a_2.COROUTINE_SUSPENDED;
        a.b_2.i0(obj);
        // executeAsOneOrNull yields null when no row matches and throws when the id matches more
        // than one row.
        ChatList executeAsOneOrNull = ((Database) this.L$0).getChatListTableQueries().selectById(this.$listId).executeAsOneOrNull();
        if (executeAsOneOrNull != null) {
            return ChatRepository4.toDataChat(this.this$0, executeAsOneOrNull);
        }
        return null;
    }
}
