/*
 * Pairs the ordered contact list with the set of contact ids ChatContactsLoader builds alongside
 * it.
 */
package app.chat.contacts;

import java.util.HashSet;
import java.util.List;

public final class ContactLoadResult {
    public final List contacts;
    public final HashSet contactIds;

    public ContactLoadResult(List list, HashSet hashSet) {
        this.contacts = list;
        this.contactIds = hashSet;
    }
}
