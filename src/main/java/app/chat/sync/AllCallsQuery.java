/*
 * Builds a live stream of every call row from the Database passed in. It wraps the call table's
 * getAll query in a SQLDelight flow, maps each run of that query to a list on the repository's
 * ioDispatcher, and hands the flow to CombinedFlow. invoke builds a fresh instance through create
 * for each Database and runs invokeSuspend straight away, so no instance is reused across calls.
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

public final class AllCallsQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receives the Database in create; invokeSuspend casts it back, so it must be set before
     * invokeSuspend runs.
     */
    public Object L$0;
    public final CallRepository2 repository;

    public AllCallsQuery(CallRepository2 callRepository2, Continuation continuation) {
        super(2, continuation);
        this.repository = callRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Returns a flow rather than rows, so no SQL runs here. The query executes when the flow
        // is collected, and again each time the call table changes.
        return new CombinedFlow(FlowQuery.mapToList(FlowQuery.toFlow(((Database) this.L$0).getCallTableQueries().getAll()), this.repository.ioDispatcher), 1);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AllCallsQuery allCallsQuery = new AllCallsQuery(this.repository, continuation);
        allCallsQuery.L$0 = obj;
        return allCallsQuery;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AllCallsQuery) create((Database) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
