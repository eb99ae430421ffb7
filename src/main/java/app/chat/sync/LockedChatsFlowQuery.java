/*
 * Builds a reactive stream of getLockedChatsWithLastMessage results, mapped to lists on the
 * repository's ioDispatcher and wrapped in CombinedFlow with argument 6. invoke receives the
 * Database, create clones the lambda with the Database stored in L$0, and invokeSuspend only
 * assembles the flow. The query runs when the flow is collected and again whenever its tables
 * change.
 */
package app.chat.sync;

import app.chat.flow.CombinedFlow;
import app.cash.sqldelight.coroutines.FlowQuery;
import com.sky.database.Database;

public final class LockedChatsFlowQuery extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;
    public final ChatRepository2 this$0;

    public LockedChatsFlowQuery(ChatRepository2 chatRepository2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = chatRepository2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        LockedChatsFlowQuery lockedChatsFlowQuery = new LockedChatsFlowQuery(this.this$0, continuation);
        lockedChatsFlowQuery.L$0 = obj;
        return lockedChatsFlowQuery;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LockedChatsFlowQuery) create((Database) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // LockedChatsFlowAltQuery builds this same flow but passes 7 to CombinedFlow; that
        // argument is the only difference between the two.
        return new CombinedFlow(FlowQuery.mapToList(FlowQuery.toFlow(((Database) this.L$0).getChatTableQueries().getLockedChatsWithLastMessage()), this.this$0.ioDispatcher), 6);
    }
}
