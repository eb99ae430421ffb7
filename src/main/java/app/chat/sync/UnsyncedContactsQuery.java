/*
 * Returns all contacts from the unsynced-contacts query, converted by toContactModels into the
 * app's contact models, in one read with no live updates. invoke casts its arguments, create
 * builds a fresh instance holding the Database, and invokeSuspend runs the query.
 */
package app.chat.sync;

import app.ui.text.AppUtils;

import com.sky.database.Database;

import a.b_2;

import C5.G_2;
import J5.a_2;
import K5.i_2;
import U5.p_2;

import I5.d_2;

public final class UnsyncedContactsQuery extends i_2 implements p_2 {
    public Object database;

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        UnsyncedContactsQuery unsyncedContactsQuery = new UnsyncedContactsQuery(2, continuation);
        unsyncedContactsQuery.database = obj;
        return unsyncedContactsQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((UnsyncedContactsQuery) create((Database) database, (d_2) continuation)).invokeSuspend(G_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        b_2.i0(obj);
        return AppUtils.toContactModels(((Database) this.database).getContactTableQueries().getUnsyncedContacts().executeAsList());
    }

    /**
     * create always passes arity 2, matching the two arguments invoke takes.
     */
    public UnsyncedContactsQuery(int arity, d_2 continuation) {
        super(arity, continuation);
    }
}
