/*
 * Closeable owner of a DiskCache whose close() closes that cache, so the handle can be used in
 * try-with-resources.
 */
package app.cache;

import java.io.Closeable;

public final class CacheHandle implements Closeable {
    public final DiskCache cache;

    public CacheHandle(final DiskCache cache) {
        this.cache = cache;
    }

    @Override public void close() {
        cache.close();
    }
}
