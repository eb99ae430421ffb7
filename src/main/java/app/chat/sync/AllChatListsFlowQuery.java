/*
 * Builds a reactive stream of all chat lists in selectAllOrdered order, mapped to lists on the
 * repository's ioDispatcher and wrapped in TypingStatusFlow together with the repository and 2.
 * invoke receives the Database, create copies the repository into a fresh instance that holds it
 * in L$0, and invokeSuspend returns the flow. AllChatListsQuery reads the same query once instead.
 */
package app.chat.sync;

import app.cash.sqldelight.coroutines.FlowQuery;
import com.sky.database.Database;
import view.component.messageViews.TypingStatusFlow;

public final class AllChatListsFlowQuery extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;
    public final ChatRepository4 this$0;

    public AllChatListsFlowQuery(ChatRepository4 chatRepository4, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = chatRepository4;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        AllChatListsFlowQuery allChatListsFlowQuery = new AllChatListsFlowQuery(this.this$0, continuation);
        allChatListsFlowQuery.L$0 = obj;
        return allChatListsFlowQuery;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AllChatListsFlowQuery) create((Database) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        return new TypingStatusFlow(FlowQuery.mapToList(FlowQuery.toFlow(((Database) this.L$0).getChatListTableQueries().selectAllOrdered()), this.this$0.ioDispatcher), this.this$0, 2);
    }
}
