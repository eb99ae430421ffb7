/*
 * Holds an insertion-ordered map of Long values and a pending counter; evict records the largest
 * value in maxEvicted and then empties both.
 */
package app.chat3;

import java.util.LinkedHashMap;

public final class CacheBuffer {
    public final LinkedHashMap entries = new LinkedHashMap();
    public Long lastKey;
    public boolean dirty;
    public int pendingCount;
    /**
     * Starts at Long.MIN_VALUE, so evicting the values 3, 7 and 5 sets it to 7; an empty map
     * leaves it unchanged.
     */
    public long maxEvicted = Long.MIN_VALUE;

    // Remembers the highest evicted value before dropping all entries.
    public final void evict() {
        LinkedHashMap map = this.entries;
        Iterable values = map.values();
        Long last = (Long) kotlin.collections.CollectionsKt.maxOrNull((Iterable<Long>) values);
        if (last != null) {
            long v = last.longValue();
            maxEvicted = Math.max(maxEvicted, v);
        }
        map.clear();
        pendingCount = 0;
    }

    public final int size() {
        return entries.size() + (dirty ? 0 : pendingCount);
    }
}
