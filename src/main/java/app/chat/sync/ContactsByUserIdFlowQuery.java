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

public final class ContactsByUserIdFlowQuery extends K5.i_2 implements U5.p_2 {
    public Object L$0;
    public final String $userId;
    public final ContactRepository2 this$0;

    public ContactsByUserIdFlowQuery(I5.d_2 continuation, ContactRepository2 contactRepository2, String str) {
        super(2, continuation);
        this.$userId = str;
        this.this$0 = contactRepository2;
    }

    @Override
    public final I5.d_2 create(Object obj, I5.d_2 continuation) {
        ContactsByUserIdFlowQuery contactsByUserIdFlowQuery = new ContactsByUserIdFlowQuery(continuation, this.this$0, this.$userId);
        contactsByUserIdFlowQuery.L$0 = obj;
        return contactsByUserIdFlowQuery;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ContactsByUserIdFlowQuery) create((Database) obj, (I5.d_2) obj2)).invokeSuspend(C5.G_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        J5.a_2 coroutineSingletons = J5.a_2.COROUTINE_SUSPENDED;
        a.b_2.i0(obj);
        // The context passed to mapToList is the repository's saveAll field, so each re-query
        // after a table change runs there.
        return new CombinedFlow(FlowQuery.mapToList(FlowQuery.toFlow(((Database) this.L$0).getContactTableQueries().getByUserId(this.$userId)), this.this$0.saveAll), 11);
    }
}
