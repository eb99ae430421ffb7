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

import a.b_2;

import C5.G_2;
import J5.a_2;
import K5.i_2;
import U5.p_2;

import I5.d_2;

public final class ContactListFlowQuery extends i_2 implements p_2 {
    public Object database;
    public final ContactRepository2 mapper;

    public ContactListFlowQuery(ContactRepository2 contactRepository2, d_2 continuation) {
        super(2, continuation);
        this.mapper = contactRepository2;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        ContactListFlowQuery contactListFlowQuery = new ContactListFlowQuery(this.mapper, continuation);
        contactListFlowQuery.database = obj;
        return contactListFlowQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((ContactListFlowQuery) create((Database) database, (d_2) continuation)).invokeSuspend(G_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        b_2.i0(obj);
        // mapToList takes the mapper's saveAll field as the coroutine context in which each query
        // re-run executes.
        Flow flowMapToList = FlowQuery.mapToList(FlowQuery.toFlow(((Database) this.database).getContactTableQueries().getAll()), this.mapper.saveAll);
        return new CombinedFlow(flowMapToList, 9);
    }
}
