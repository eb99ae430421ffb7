/*
 * Orders messages, chats or outbound items depending on kind: 0 by creation time, 1 by pin state,
 * and any other value by sort id.
 */
package app.messaging;

import app.compare.MathUtils;
import app.time.DateUtils;
import dataModel.Chat;
import dataModel.Message;
import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 0: {
                // A null createdAt becomes 0L, and toEpochMillis is applied only to non-null
                // times, so undated messages compare as time 0.
                Long aTime = ((Message) a).getCreatedAt() != null ? DateUtils.toEpochMillis(((Message) a).getCreatedAt().longValue()) : 0L;
                Long bTime = ((Message) b).getCreatedAt() != null ? DateUtils.toEpochMillis(((Message) b).getCreatedAt().longValue()) : 0L;
                return MathUtils.compareValues(aTime, bTime);
            }
            case 1:
                // The arguments are swapped, which reverses the order of isPin so the greater
                // value sorts first.
                return MathUtils.compareValues(((Chat) b).isPin(), ((Chat) a).isPin());
            default:
                return MathUtils.compareValues(((OutboundItem) a).getSortId(), ((OutboundItem) b).getSortId());
        }
    }
}
