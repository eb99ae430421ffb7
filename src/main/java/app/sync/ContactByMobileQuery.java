/*
 * Looks up one contact by mobile number inside a database-scoped suspend block and turns the row
 * into the data-model contact. create builds a fresh copy that carries the number and binds the
 * Database passed in as its receiver. invoke chains create and invokeSuspend, so the lookup runs
 * in one pass and never suspends; the result is a data-model contact or null.
 */
package app.sync;

import app.media4.MediaUtils;
import com.sky.database.Contact;
import com.sky.database.Database;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ContactByMobileQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receiver set by create; invokeSuspend casts it to Database, so it must be set before the
     * body runs.
     */
    public Object database;
    public final String mobileNumber;

    public ContactByMobileQuery(String str, Continuation continuation) {
        super(2, continuation);
        this.mobileNumber = str;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ContactByMobileQuery contactByMobileQuery = new ContactByMobileQuery(this.mobileNumber, continuation);
        contactByMobileQuery.database = obj;
        return contactByMobileQuery;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ContactByMobileQuery) create((Database) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before any query work starts.
        ResultKt.throwOnFailure(obj);
        // executeAsOneOrNull gives null when no row matches and throws if the query yields more
        // than one row.
        com.sky.database.Contact contact = (com.sky.database.Contact) ((Database) this.database).getContactTableQueries().getByMobileNumber(this.mobileNumber).executeAsOneOrNull();
        if (contact != null) {
            // Wraps the single row in a list only to reuse the list converter; firstOrNull gives
            // null if the converter returns an empty list.
            return (dataModel.Contact) kotlin.collections.CollectionsKt.firstOrNull(MediaUtils.toDataModelContacts(kotlin.collections.CollectionsKt.listOf(contact)));
        }
        return null;
    }
}
