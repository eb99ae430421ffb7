/*
 * Reads every chat list once, in the order selectAllOrdered returns, and converts each row with
 * ChatRepository4.toDataChat. As with the other query lambdas here, invoke receives the Database,
 * create copies the repository into a new instance that holds the Database in L$0, and
 * invokeSuspend does all the work without suspending.
 */
package app.chat.sync;

import com.sky.database.ChatList;
import com.sky.database.Database;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AllChatListsQuery extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;
    public final ChatRepository4 this$0;

    public AllChatListsQuery(ChatRepository4 chatRepository4, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = chatRepository4;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        AllChatListsQuery allChatListsQuery = new AllChatListsQuery(this.this$0, continuation);
        allChatListsQuery.L$0 = obj;
        return allChatListsQuery;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AllChatListsQuery) create((Database) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Unlike AllChatListsFlowQuery, this runs the query only once and does not react to later
        // table changes.
        List<ChatList> executeAsList = ((Database) this.L$0).getChatListTableQueries().selectAllOrdered().executeAsList();
        ChatRepository4 chatRepository4 = this.this$0;
        Iterator<ChatList> it = executeAsList.iterator();
        ArrayList<Object> arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(executeAsList, 10));
        // Rows are converted one at a time into a new list, so the output order matches the query
        // order; a query with no rows gives an empty list.
        while (it.hasNext()) {
            ChatList chatList = it.next();
            arrayList.add(ChatRepository4.toDataChat(chatRepository4, chatList));
        }
        return arrayList;
    }
}
