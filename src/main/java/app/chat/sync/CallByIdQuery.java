/*
 * Produces a live stream of the single call row whose id matches callId, read from the Database
 * passed in. The query becomes a SQLDelight flow mapped with mapToOneOrNull on the repository's
 * ioDispatcher, and that flow is wrapped in CombinedFlow. invoke goes through create, which
 * rebuilds the instance with the same id and repository and stores the Database in L$0.
 */
package app.chat.sync;

import app.cash.sqldelight.coroutines.FlowQuery;

import com.sky.database.Database;

import app.chat.flow.CombinedFlow;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class CallByIdQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final String callId;
    public final CallRepository2 repository;

    /**
     * Takes the continuation first, then the repository, then the id; this order differs from the
     * sibling queries, and create follows it.
     */
    public CallByIdQuery(Continuation continuation, CallRepository2 CallRepository22, String str) {
        super(2, continuation);
        this.callId = str;
        this.repository = CallRepository22;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // mapToOneOrNull emits null when no row has this id and re-emits whenever the call table
        // changes. Nothing is queried until the flow is collected.
        return new CombinedFlow(FlowQuery.mapToOneOrNull(FlowQuery.toFlow(((Database) this.L$0).getCallTableQueries().getCallById(this.callId)), this.repository.ioDispatcher), 2);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String str = this.callId;
        CallRepository2 CallRepository22 = this.repository;
        CallByIdQuery callByIdQuery = new CallByIdQuery(continuation, CallRepository22, str);
        callByIdQuery.L$0 = obj;
        return callByIdQuery;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CallByIdQuery) create((Database) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
