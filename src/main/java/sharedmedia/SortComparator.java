/*
 * Comparator that holds several orderings, chosen by $r8$classId. Cases 0 and default sort
 * messages by sortId, newest-largest first. Case 1 sorts attachments by id in ascending order.
 */
package sharedmedia;

import dataModel.Attachment;
import dataModel.Message;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SortComparator implements Comparator {
    public final int $r8$classId;

    public SortComparator(int classId) {
        this.$r8$classId = classId;
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        switch (this.$r8$classId) {
            case 0:
                // The arguments are swapped, so sortIds 3 and 7 order 7 first. compareValues ranks
                // null below any value, so null sortIds end up last.
                return ComparisonsKt.compareValues(((Message) right).getSortId(), ((Message) left).getSortId());
            case 1:
                // Ascending order, so null ids sort first.
                return ComparisonsKt.compareValues(((Attachment) left).getId(), ((Attachment) right).getId());
            default:
                return ComparisonsKt.compareValues(((Message) right).getSortId(), ((Message) left).getSortId());
        }
    }
}
