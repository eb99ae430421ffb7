/*
 * Builds a reactive stream of the chat ids that selectChatIdsByListId returns for one list, mapped
 * to lists on the repository's ioDispatcher and wrapped in CombinedFlow with argument 8. invoke
 * takes the Database, create stores it in L$0 of a fresh instance with the list id and repository,
 * and invokeSuspend returns the flow without starting it. Collecting the flow runs the query, and
 * it runs again whenever the table changes.
 */
package app.chat.sync;

import app.chat.flow.CombinedFlow;
import app.cash.sqldelight.coroutines.FlowQuery;
import com.sky.database.Database;

public final class ChatListMemberIdsFlowQuery extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;
    public final String $listId;
    public final ChatRepository4 this$0;

    public ChatListMemberIdsFlowQuery(kotlin.coroutines.Continuation continuation, ChatRepository4 chatRepository4, String str) {
        super(2, continuation);
        this.$listId = str;
        this.this$0 = chatRepository4;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ChatListMemberIdsFlowQuery chatListMemberIdsFlowQuery = new ChatListMemberIdsFlowQuery(continuation, this.this$0, this.$listId);
        chatListMemberIdsFlowQuery.L$0 = obj;
        return chatListMemberIdsFlowQuery;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChatListMemberIdsFlowQuery) create((Database) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        return new CombinedFlow(FlowQuery.mapToList(FlowQuery.toFlow(((Database) this.L$0).getChatListMemberTableQueries().selectChatIdsByListId(this.$listId)), this.this$0.ioDispatcher), 8);
    }
}
