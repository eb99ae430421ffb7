package chat2;

import dataModel.Message;

import java.util.Comparator;

public final class MessageCreatedAtComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Message message = (Message) obj;
        Long createdAt = message.getCreatedAt();
        // A missing createdAt counts as 0. Two such messages compare equal, and each equals a real
        // 0.
        Long longValue = createdAt != null ? createdAt.longValue() : 0L;
        Message message2 = (Message) obj2;
        Long createdAt2 = message2.getCreatedAt();
        return kotlin.comparisons.ComparisonsKt.compareValues(longValue, createdAt2 != null ? createdAt2.longValue() : 0L);
    }
}
