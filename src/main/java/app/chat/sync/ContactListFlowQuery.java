/*
 * Produces a live Flow of all contacts: the getAll query becomes a SQLDelight flow that re-runs
 * when its tables change, each result is mapped to a list, and the list flow is handed to
 * CombinedFlow with the argument 9. invoke passes the Database through create to a fresh instance,
 * whose invokeSuspend only builds the Flow and returns it without collecting it.
 */
package app.chat.sync;

import app.chat.flow.CombinedFlow;

import app.cash.sqldelight.coroutines.FlowQuery;

import com.sky.database.Database;

import kotlinx.coroutines.flow.Flow;


import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

public final class ContactListFlowQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object database;
    public final ContactRepository2 mapper;

    public ContactListFlowQuery(ContactRepository2 contactRepository2, Continuation continuation) {
        super(2, continuation);
        this.mapper = contactRepository2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ContactListFlowQuery contactListFlowQuery = new ContactListFlowQuery(this.mapper, continuation);
        contactListFlowQuery.database = obj;
        return contactListFlowQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((ContactListFlowQuery) create((Database) database, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // mapToList takes the mapper's saveAll field as the coroutine context in which each query
        // re-run executes.
        Flow flowMapToList = FlowQuery.mapToList(FlowQuery.toFlow(((Database) this.database).getContactTableQueries().getAll()), this.mapper.saveAll);
        return new CombinedFlow(flowMapToList, 9);
    }
}
