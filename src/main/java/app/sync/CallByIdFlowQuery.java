/*
 * Builds a live stream of one call row, looked up by id, from a Database handed in as the
 * receiver. The lambda holds the CallRepository and the call id. invoke copies it through create
 * with the Database and runs the body. The body turns the getCallById query into a flow that
 * yields the row or null on each change and wraps it in a QueryFlow. Only the flow is built here;
 * no row is read until it is collected.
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

public final class CallByIdFlowQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object database;
    public final String callId;
    /**
     * Supplies ioDispatcher, the context in which the query runs on each emission.
     */
    public final CallRepository callRepository;

    public CallByIdFlowQuery(CallRepository callRepository, String str, Continuation continuation) {
        super(2, continuation);
        this.callId = str;
        this.callRepository = callRepository;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        CallByIdFlowQuery callByIdFlowQuery = new CallByIdFlowQuery(this.callRepository, this.callId, completion);
        callByIdFlowQuery.database = value;
        return callByIdFlowQuery;
    }

    @Override
    public final Object invoke(Object database, Object obj) {
        return ((CallByIdFlowQuery) create((Database) database, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // toFlow emits the query again on every change notification for its tables, and
        // mapToOneOrNull executes it on ioDispatcher, yielding the row or null.
        Flow mapToOneOrNull = FlowQuery.mapToOneOrNull(FlowQuery.toFlow(((Database) this.database).getCallTableQueries().getCallById(this.callId)), this.callRepository.ioDispatcher);
        // The second QueryFlow argument differs between the flow queries here: 1 for all calls, 2
        // for this one, 8 for contacts and 9 for messages.
        return new QueryFlow(mapToOneOrNull, 2);
    }
}
