/*
 * Builds a live list of contact rows for one user id from a Database passed in as the receiver.
 * The lambda holds the ContactRepository and the userId. invoke copies it through create with the
 * Database and runs the body. The body wraps the getByUserId query as a flow that re-reads the
 * list on each table change and puts it in a QueryFlow. Nothing is read from the database until
 * the flow is collected.
 */
package app.sync;

import app.cash.sqldelight.coroutines.FlowQuery;

import com.sky.database.Database;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.database.QueryFlow;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import kotlinx.coroutines.flow.Flow;

public final class ContactsByUserIdFlow extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object database;
    public final String userId;
    /**
     * Gives the ioDispatcher on which every list read runs.
     */
    public final ContactRepository contactRepository;

    /**
     * The repository comes first and the user id second; create passes them in that same order.
     */
    public ContactsByUserIdFlow(ContactRepository contactRepository, String str, Continuation continuation) {
        super(2, continuation);
        this.userId = str;
        this.contactRepository = contactRepository;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ContactsByUserIdFlow contactsByUserIdFlow = new ContactsByUserIdFlow(this.contactRepository, this.userId, completion);
        contactsByUserIdFlow.database = value;
        return contactsByUserIdFlow;
    }

    @Override
    public final Object invoke(Object database, Object obj) {
        return ((ContactsByUserIdFlow) create((Database) database, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // A user with no contacts yields an empty list on each emission, not a missing value.
        Flow mapToList = FlowQuery.mapToList(FlowQuery.toFlow(((Database) this.database).getContactTableQueries().getByUserId(this.userId)), this.contactRepository.ioDispatcher);
        return new QueryFlow(mapToList, 8);
    }
}
