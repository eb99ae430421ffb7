/*
 * Orders messages by createdAt, ascending. A null time counts as 0, so such messages sort ahead of
 * any with a positive time, and non-Message arguments fail on the cast.
 */
package chat2;

import dataModel.Message;

import java.util.Comparator;

public final class MessageCreatedAtComparator implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        Message leftMessage = (Message) left;
        Long leftCreatedAt = leftMessage.getCreatedAt();
        Long leftTime = leftCreatedAt != null ? leftCreatedAt.longValue() : 0L;
        Message rightMessage = (Message) right;
        Long rightCreatedAt = rightMessage.getCreatedAt();
        return kotlin.comparisons.ComparisonsKt.compareValues(leftTime, rightCreatedAt != null ? rightCreatedAt.longValue() : 0L);
    }
}
