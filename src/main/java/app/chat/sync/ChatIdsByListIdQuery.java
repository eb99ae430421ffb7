/*
 * Returns the IDs of the chats that belong to one chat list, read once from the list-member table.
 * create copies listId into a fresh instance holding the Database, and invokeSuspend runs the
 * query and passes the resulting list through v_2.A1 before returning it.
 */
package app.chat.sync;

import com.sky.database.Database;

import a.b_2;

import C5.G_2;
import D5.v_2;
import J5.a_2;
import K5.i_2;
import U5.p_2;

import I5.d_2;

public final class ChatIdsByListIdQuery extends i_2 implements p_2 {
    public Object database;

    public final String listId;

    public ChatIdsByListIdQuery(String str, d_2 continuation) {
        super(2, continuation);
        this.listId = str;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        ChatIdsByListIdQuery chatIdsByListIdQuery = new ChatIdsByListIdQuery(this.listId, continuation);
        chatIdsByListIdQuery.database = obj;
        return chatIdsByListIdQuery;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChatIdsByListIdQuery) create((Database) obj, (d_2) obj2)).invokeSuspend(G_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        b_2.i0(obj);
        return v_2.A1(((Database) this.database).getChatListMemberTableQueries().selectChatIdsByListId(this.listId).executeAsList());
    }
}
