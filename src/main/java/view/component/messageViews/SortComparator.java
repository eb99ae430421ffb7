/*
 * Comparator whose ordering is chosen by $kind: kinds 0 and 2 order attachments by id, kind 1
 * orders messages by sort id, and any other kind orders QueryWithTimeoutContinuation values by
 * sortKey, largest first.
 */
package view.component.messageViews;

import dataModel.Attachment;
import dataModel.Message;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SortComparator implements Comparator {
    public final int $kind;

    public SortComparator(int kind) {
        this.$kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.$kind) {
            case 0:
                // compareValues places null before any non-null value, so attachments without an
                // id sort first.
                return ComparisonsKt.compareValues(((Attachment) obj).getId(), ((Attachment) obj2).getId());
            case 1:
                return ComparisonsKt.compareValues(((Message) obj).getSortId(), ((Message) obj2).getSortId());
            case 2:
                return ComparisonsKt.compareValues(((Attachment) obj).getId(), ((Attachment) obj2).getId());
            default:
                // Descending by sort key, a missing key counting as 0.
                QueryWithTimeoutContinuation queryWithTimeoutContinuation = (QueryWithTimeoutContinuation) obj2;
                Long secondKey = queryWithTimeoutContinuation.sortKey;
                Long secondValue = secondKey != null ? secondKey.longValue() : 0L;
                Long firstKey = ((QueryWithTimeoutContinuation) obj).sortKey;
                // Swapping the arguments reverses the order: keys 5 and 9 give compareValues(9,
                // 5), a positive result, so the entry keyed 9 sorts first.
                return ComparisonsKt.compareValues(secondValue, firstKey != null ? firstKey.longValue() : 0L);
        }
    }
}
