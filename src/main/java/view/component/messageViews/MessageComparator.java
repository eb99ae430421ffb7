/*
 * Orders list elements, and the kind chosen at construction fixes both the element type and the
 * sort key. Kinds 0 and 2 compare Attachment ids, kind 1 compares Message sort ids, and any other
 * kind compares MessageGroup dates, newest first. Passing elements of another type fails with
 * ClassCastException.
 */
package view.component.messageViews;

import dataModel.Attachment;
import dataModel.Message;

import java.util.Comparator;

public final class MessageComparator implements Comparator {
    public final int kind;

    public MessageComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return kotlin.comparisons.ComparisonsKt.compareValues(((Attachment) obj).getId(), ((Attachment) obj2).getId());
            case 1:
                return kotlin.comparisons.ComparisonsKt.compareValues(((Message) obj).getSortId(), ((Message) obj2).getSortId());
            case 2:
                return kotlin.comparisons.ComparisonsKt.compareValues(((Attachment) obj).getId(), ((Attachment) obj2).getId());
            default:
                // Descending by date; a missing timestamp counts as 0.
                Long l = ((MessageGroup) obj2).dateTimestamp;
                long j = 0;
                long j2 = l != null ? l.longValue() : 0;
                Long l2 = ((MessageGroup) obj).dateTimestamp;
                if (l2 != null) {
                    j = l2.longValue();
                }
                // The arguments are read crosswise. A group dated 9 compared with one dated 5
                // gives compareValues(5, 9), which is negative, so the later group sorts first; a
                // group with no date sorts after every positive one.
                return kotlin.comparisons.ComparisonsKt.compareValues(Long.valueOf(j2), Long.valueOf(j));
        }
    }
}
