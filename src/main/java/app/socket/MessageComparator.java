/*
 * One Comparator whose kind selects the ordering: message creation time, chat-list sort order,
 * chat pin flags, the Integer in a kotlin.Pair's w field, or QueueEntry order. Every kind hands its two
 * extracted values to W5.b_2.j.
 */
package app.socket;

import app.time.DateUtils;
import dataModel.Chat;
import dataModel.ChatList;
import dataModel.Message;

import java.util.Comparator;


/** Comparators for messages, chat lists, chats, pairs and queue entries, chosen by kind. */
public final class MessageComparator implements Comparator {

    public final int kind;

    public MessageComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (kind) {
            case 0: {
                // A null creation time becomes 0 without normalising, so untimed messages compare
                // equal to a normalised time of 0.
                Number createdAt = ((Message) first).getCreatedAt();
                Long firstTime = createdAt != null
                        ? Long.valueOf(DateUtils.toEpochMillis(createdAt.longValue())) : Long.valueOf(0L);
                Number createdAt2 = ((Message) second).getCreatedAt();
                Long secondTime = createdAt2 != null
                        ? Long.valueOf(DateUtils.toEpochMillis(createdAt2.longValue())) : Long.valueOf(0L);
                return kotlin.comparisons.ComparisonsKt.compareValues(firstTime, secondTime);
            }
            // Kinds 1 and 4 are identical and both compare ChatList sort order.
            case 1: return kotlin.comparisons.ComparisonsKt.compareValues(((ChatList) first).getSortOrder(), ((ChatList) second).getSortOrder());
            // Passes second before first, so pin flags order the opposite way to the other kinds.
            case 2: return kotlin.comparisons.ComparisonsKt.compareValues(((Chat) second).isPin(), ((Chat) first).isPin());
            // Both w fields must hold Integer values, otherwise the cast throws
            // ClassCastException.
            case 3: return kotlin.comparisons.ComparisonsKt.compareValues((Integer) ((kotlin.Pair) first).getSecond(), (Integer) ((kotlin.Pair) second).getSecond());
            case 4: return kotlin.comparisons.ComparisonsKt.compareValues(((ChatList) first).getSortOrder(), ((ChatList) second).getSortOrder());
            default: return kotlin.comparisons.ComparisonsKt.compareValues(((QueueEntry) first).order, ((QueueEntry) second).order);
        }
    }
}
