/*
 * Returns all contacts from the unsynced-contacts query, converted by toContactModels into the
 * app's contact models, in one read with no live updates. invoke casts its arguments, create
 * builds a fresh instance holding the Database, and invokeSuspend runs the query.
 */
package app.chat.sync;

import app.core.AppUtils;

import com.sky.database.Database;


import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

public final class UnsyncedContactsQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object database;

    @Override
    public final Continuation create(Object database, Continuation continuation) {
        UnsyncedContactsQuery unsyncedContactsQuery = new UnsyncedContactsQuery(2, continuation);
        unsyncedContactsQuery.database = database;
        return unsyncedContactsQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((UnsyncedContactsQuery) create((Database) database, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        return app.contacts.ContactModelsKt.toContactModels(((Database) this.database).getContactTableQueries().getUnsyncedContacts().executeAsList());
    }

    /**
     * create always passes arity 2, matching the two arguments invoke takes.
     */
    public UnsyncedContactsQuery(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
