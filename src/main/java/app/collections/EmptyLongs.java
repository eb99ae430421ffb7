/*
 * Provides one shared zero-length long array for callers to reuse instead of allocating.
 */
package app.collections;

public abstract class EmptyLongs {
    public static final long[] EMPTY_LONGS;

    static {
        new LongSet(0);
        EMPTY_LONGS = new long[0];
    }
}
