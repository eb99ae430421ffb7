/*
 * Looks up the one contact stored under a mobile number and returns it converted to the app's
 * contact model, or null when no row matches. create copies the number into a fresh instance
 * holding the Database, and invokeSuspend runs the query once with no live updates.
 */
package app.chat.sync;

import app.common.CommonUtils;
import app.ui.text.AppUtils;

import com.sky.database.Contact;
import com.sky.database.Database;

import a.b_2;

import C5.G_2;
import D5.v_2;
import J5.a_2;
import K5.i_2;
import U5.p_2;

import I5.d_2;

public final class ContactByMobileNumberQuery extends i_2 implements p_2 {
    public Object database;

    public final String mobileNumber;

    public ContactByMobileNumberQuery(String str, d_2 continuation) {
        super(2, continuation);
        this.mobileNumber = str;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        ContactByMobileNumberQuery contactByMobileNumberQuery = new ContactByMobileNumberQuery(this.mobileNumber, continuation);
        contactByMobileNumberQuery.database = obj;
        return contactByMobileNumberQuery;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ContactByMobileNumberQuery) create((Database) obj, (d_2) obj2)).invokeSuspend(G_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        b_2.i0(obj);
        Contact contactExecuteAsOneOrNull = ((Database) this.database).getContactTableQueries().getByMobileNumber(this.mobileNumber).executeAsOneOrNull();
        if (contactExecuteAsOneOrNull != null) {
            // The row goes into a one-element list because toContactModels takes a list, and
            // v_2.R0 applied to the converted list yields the returned value.
            return (Object) v_2.R0(AppUtils.toContactModels(CommonUtils.listOf(contactExecuteAsOneOrNull)));
        }
        return null;
    }
}
