/*
 * Builds, inside a database-scoped suspend block, a flow of the whole contact table that re-emits
 * the list whenever the query reports a change. create copies the repository into a new instance
 * bound to the Database receiver, and invoke runs create then invokeSuspend. invokeSuspend only
 * builds the flow without suspending, and each emission's list query runs on the repository's
 * ioDispatcher.
 */
package app.sync;

import app.cash.sqldelight.coroutines.FlowQuery;
import app.database.QueryFlow;
import com.sky.database.Database;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ContactListFlowQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object database;
    /**
     * Only its ioDispatcher is read, to choose where mapToList executes each query.
     */
    public final AttachmentRepository2 repository;

    public ContactListFlowQuery(AttachmentRepository2 attachmentRepository, Continuation continuation) {
        super(2, continuation);
        this.repository = attachmentRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ContactListFlowQuery contactListFlowQuery = new ContactListFlowQuery(this.repository, continuation);
        contactListFlowQuery.database = obj;
        return contactListFlowQuery;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ContactListFlowQuery) create((Database) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AttachmentRepository2 attachmentRepository = this.repository;
        // toFlow re-emits the getAll query on table changes and mapToList executes it as a list on
        // the dispatcher; the result goes into QueryFlow together with the int 6.
        return new QueryFlow(FlowQuery.mapToList(FlowQuery.toFlow(((Database) this.database).getContactTableQueries().getAll()), attachmentRepository.ioDispatcher), 6);
    }
}
