/*
 * Builds a reactive stream of contact rows for one user id from getByUserId, mapped to lists and
 * wrapped in CombinedFlow with argument 11. invoke receives the Database, create copies the user
 * id and repository into a new instance that holds the Database in L$0, and invokeSuspend returns
 * the flow without running the query.
 */
package app.chat.sync;

import app.chat.flow.CombinedFlow;
import app.cash.sqldelight.coroutines.FlowQuery;
import com.sky.database.Database;

public final class ContactsByUserIdFlowQuery extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;
    public final String $userId;
    public final ContactRepository2 this$0;

    public ContactsByUserIdFlowQuery(kotlin.coroutines.Continuation continuation, ContactRepository2 contactRepository2, String str) {
        super(2, continuation);
        this.$userId = str;
        this.this$0 = contactRepository2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ContactsByUserIdFlowQuery contactsByUserIdFlowQuery = new ContactsByUserIdFlowQuery(continuation, this.this$0, this.$userId);
        contactsByUserIdFlowQuery.L$0 = obj;
        return contactsByUserIdFlowQuery;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ContactsByUserIdFlowQuery) create((Database) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The context passed to mapToList is the repository's saveAll field, so each re-query
        // after a table change runs there.
        return new CombinedFlow(FlowQuery.mapToList(FlowQuery.toFlow(((Database) this.L$0).getContactTableQueries().getByUserId(this.$userId)), this.this$0.saveAll), 11);
    }
}
