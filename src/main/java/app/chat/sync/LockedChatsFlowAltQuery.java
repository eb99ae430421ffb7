/*
 * Builds a reactive stream of getLockedChatsWithLastMessage results, mapped to lists on the
 * repository's ioDispatcher and wrapped in CombinedFlow with argument 7. invoke takes the
 * Database, create makes a fresh instance that holds it in L$0, and invokeSuspend returns the flow
 * without starting it. Collecting the flow runs the query, and it runs again after each table
 * change.
 */
package app.chat.sync;

import app.chat.flow.CombinedFlow;
import app.cash.sqldelight.coroutines.FlowQuery;
import com.sky.database.Database;

public final class LockedChatsFlowAltQuery extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;
    public final ChatRepository2 this$0;

    public LockedChatsFlowAltQuery(ChatRepository2 chatRepository2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = chatRepository2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        LockedChatsFlowAltQuery lockedChatsFlowAltQuery = new LockedChatsFlowAltQuery(this.this$0, continuation);
        lockedChatsFlowAltQuery.L$0 = obj;
        return lockedChatsFlowAltQuery;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LockedChatsFlowAltQuery) create((Database) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // This uses the same query and dispatcher as LockedChatsFlowQuery; only the 7 passed to
        // CombinedFlow differs.
        return new CombinedFlow(FlowQuery.mapToList(FlowQuery.toFlow(((Database) this.L$0).getChatTableQueries().getLockedChatsWithLastMessage()), this.this$0.ioDispatcher), 7);
    }
}
