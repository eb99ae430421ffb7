/*
 * Orders contacts by presence: online contacts come first (rank 0), then contacts with a known
 * last-seen time (1), then all others (2). The ranks are compared with ComparisonsKt.compareValues.
 */
package view.group.newGroup;

import dataModel.Contact;

import java.util.Comparator;

public final class OnlineLastSeenComparator implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        Contact leftContact = (Contact) left;
        return kotlin.comparisons.ComparisonsKt.compareValues(
                Integer.valueOf(leftContact.isOnline() ? 0 : leftContact.getLastSeen() != null ? 1 : 2), 
                Integer.valueOf(((Contact) right).isOnline() ? 0 : ((Contact) right).getLastSeen() != null ? 1 : 2));
    }
}
