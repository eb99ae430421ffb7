/*
 * Compares two Message objects by getCreatedAt as primitive longs and hands both to
 * ComparisonsKt.compareValues for the result.
 */
package app.chat;

import dataModel.Message;

import java.util.Comparator;

public final class MessageCreatedAtComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        Long createdAt = ((Message) t).getCreatedAt();
        long j = 0;
        // A null timestamp counts as 0 on either side, so two undated messages always give equal
        // keys.
        long jLongValue = createdAt != null ? createdAt.longValue() : 0L;
        Long createdAt2 = ((Message) t2).getCreatedAt();
        if (createdAt2 != null) {
            j = createdAt2.longValue();
        }
        return kotlin.comparisons.ComparisonsKt.compareValues(jLongValue, j);
    }
}
