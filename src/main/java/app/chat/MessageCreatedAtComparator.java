/*
 * Compares two Message objects by getCreatedAt as primitive longs and hands both to
 * ComparisonsKt.compareValues for the result.
 */
package app.chat;

import dataModel.Message;

import java.util.Comparator;

public final class MessageCreatedAtComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Long createdAt = ((Message) first).getCreatedAt();
        long secondCreatedAt = 0;
        // A null timestamp counts as 0 on either side, so two undated messages always give equal
        // keys.
        long firstCreatedAt = createdAt != null ? createdAt.longValue() : 0L;
        Long createdAt2 = ((Message) second).getCreatedAt();
        if (createdAt2 != null) {
            secondCreatedAt = createdAt2.longValue();
        }
        return kotlin.comparisons.ComparisonsKt.compareValues(firstCreatedAt, secondCreatedAt);
    }
}
