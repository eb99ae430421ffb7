/*
 * Orders contacts by presence: online contacts come first (rank 0), then contacts with a known
 * last-seen time (1), then all others (2). The ranks are compared with ComparisonsKt.compareValues.
 */
package view.group.newGroup;

import dataModel.Contact;

import java.util.Comparator;

public final class OnlineLastSeenComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Contact contact = (Contact) obj;
        return kotlin.comparisons.ComparisonsKt.compareValues(
                Integer.valueOf(contact.isOnline() ? 0 : contact.getLastSeen() != null ? 1 : 2), 
                Integer.valueOf(((Contact) obj2).isOnline() ? 0 : ((Contact) obj2).getLastSeen() != null ? 1 : 2));
    }
}
