/*
 * Builds a live stream of every row in the call table from a Database passed in as the receiver.
 * The lambda keeps the CallRepository for its dispatcher. invoke copies it through create with the
 * Database and runs the copy. The copy returns at once with the getAll query wrapped as a
 * list-mapped flow inside a QueryFlow. The list is read only when the flow is collected, and again
 * after each table change.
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

public final class CallsFlowQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object database;
    /**
     * Only its ioDispatcher is used, as the context for each list read.
     */
    public final CallRepository callRepository;

    public CallsFlowQuery(CallRepository callRepository, Continuation continuation) {
        super(2, continuation);
        this.callRepository = callRepository;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        CallsFlowQuery callsFlowQuery = new CallsFlowQuery(this.callRepository, completion);
        callsFlowQuery.database = value;
        return callsFlowQuery;
    }

    @Override
    public final Object invoke(Object database, Object obj) {
        return ((CallsFlowQuery) create((Database) database, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // mapToList runs executeAsList on ioDispatcher for each emission, so an empty table gives
        // an empty list rather than no emission.
        Flow mapToList = FlowQuery.mapToList(FlowQuery.toFlow(((Database) this.database).getCallTableQueries().getAll()), this.callRepository.ioDispatcher);
        return new QueryFlow(mapToList, 1);
    }
}
