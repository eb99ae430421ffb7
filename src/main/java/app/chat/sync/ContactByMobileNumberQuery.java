/*
 * Looks up the one contact stored under a mobile number and returns it converted to the app's
 * contact model, or null when no row matches. create copies the number into a fresh instance
 * holding the Database, and invokeSuspend runs the query once with no live updates.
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

public final class ContactByMobileNumberQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object database;

    public final String mobileNumber;

    public ContactByMobileNumberQuery(String mobileNumber, Continuation continuation) {
        super(2, continuation);
        this.mobileNumber = mobileNumber;
    }

    @Override
    public final Continuation create(Object database, Continuation continuation) {
        ContactByMobileNumberQuery contactByMobileNumberQuery = new ContactByMobileNumberQuery(this.mobileNumber, continuation);
        contactByMobileNumberQuery.database = database;
        return contactByMobileNumberQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((ContactByMobileNumberQuery) create((Database) database, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        Contact contact = ((Database) this.database).getContactTableQueries().getByMobileNumber(this.mobileNumber).executeAsOneOrNull();
        if (contact != null) {
            // The row goes into a one-element list because toContactModels takes a list, and
            // firstOrNull applied to the converted list yields the returned value.
            return kotlin.collections.CollectionsKt.firstOrNull(app.contacts.ContactModelsKt.toContactModels(kotlin.collections.CollectionsKt.listOf(contact)));
        }
        return null;
    }
}
