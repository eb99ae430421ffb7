/*
 * Finds the contact stored for one user ID and returns it as the app's contact model, or null when
 * the table has no such row. create carries the userId into a new instance that holds the
 * Database, and invokeSuspend runs the query once with no live updates.
 */
package app.chat.sync;

import app.core.AppUtils;

import com.sky.database.Contact;
import com.sky.database.Database;


import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

public final class ContactByUserIdQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object database;

    public final String userId;

    public ContactByUserIdQuery(String userId, Continuation continuation) {
        super(2, continuation);
        this.userId = userId;
    }

    @Override
    public final Continuation create(Object database, Continuation continuation) {
        ContactByUserIdQuery contactByUserIdQuery = new ContactByUserIdQuery(this.userId, continuation);
        contactByUserIdQuery.database = database;
        return contactByUserIdQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((ContactByUserIdQuery) create((Database) database, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        Contact contact = ((Database) this.database).getContactTableQueries().getByUserId(this.userId).executeAsOneOrNull();
        if (contact != null) {
            // The row is wrapped in a one-element list to suit toContactModels, and firstOrNull on the
            // converted list gives the result.
            return kotlin.collections.CollectionsKt.firstOrNull(app.contacts.ContactModelsKt.toContactModels(kotlin.collections.CollectionsKt.listOf(contact)));
        }
        return null;
    }
}
