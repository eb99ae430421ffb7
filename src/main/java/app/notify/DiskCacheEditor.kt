/*
 * Finishes an edit of one cache entry while holding the cache's lock. Only one call is allowed,
 * and any later call fails the check.
 */
package app.notify

import cache.disk.DiskCache
import app.cache.DiskCacheEntry

class DiskCacheEditor(private val cache: DiskCache, val entry: DiskCacheEntry) {

    val written = BooleanArray(2)
    private var closed = false

    fun complete(success: Boolean) {
        synchronized(cache.lock) {
            check(!closed) { "editor is closed" }
            // Only the entry's current editor may finish the edit
            if (entry.currentEditor == this) {
                cache.completeEdit(this, success)
            }
            // The editor is closed even when it is no longer the entry's current editor, and in
            // that case the entry is left untouched.
            closed = true
        }
    }
}
