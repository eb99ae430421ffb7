/*
 * Tracks one disk-cache key: its two clean files, its two temporary dirty files, its edit state
 * and its count of open snapshots. snapshot hands out an Editor only for a readable entry that is
 * neither being edited nor marked zombie. Closing that Editor lowers the count and removes a
 * zombie entry once it reaches zero.
 */
package cache.disk

import cache.edit.Writer
import java.io.IOException
import okio.Path

internal class CacheEntry(val cache: DiskCache, val key: String) {
    val lengths: LongArray = LongArray(2)

    val cleanFiles: ArrayList<Path> = ArrayList<Path>(2)
    val dirtyFiles: ArrayList<Path> = ArrayList<Path>(2)

    var readable = false

    /** The ongoing edit or null if this entry is not being edited. */
    var currentEditor: Writer? = null

    /**
     * True if this entry must be removed once its last open snapshot is closed.
     */
    var zombie = false

    /** The number of open snapshots of this entry. */
    var lockingSourceCount = 0

    init {
        // Builds "<key>.<i>" and "<key>.<i>.tmp" with one reused builder.
        val fileBuilder = StringBuilder(key).append('.')
        // For key "abc" the loop yields "abc.0", "abc.0.tmp", "abc.1" and "abc.1.tmp"; resetting
        // to this length strips the index and suffix before the next pass.
        val truncateTo = fileBuilder.length
        for (i in 0 until 2) {
            fileBuilder.append(i)
            cleanFiles += cache.directory / fileBuilder.toString()
            fileBuilder.append(".tmp")
            dirtyFiles += cache.directory / fileBuilder.toString()
            fileBuilder.setLength(truncateTo)
        }
    }

    /** Returns a snapshot of this entry, or null if it is not readable, is being edited or is to be removed. */
    fun snapshot(): Editor? {
        if (!readable || currentEditor != null || zombie) {
            return null
        }

        for (file in cleanFiles) {
            // A clean file is missing, so the entry is removed.
            if (!cache.fileSystem.exists(file)) {
                try {
                    cache.removeEntry(this)
                } catch (_: IOException) {
                    // Removal failures are ignored.
                }
                return null
            }
        }

        // Must be matched by one Editor.close, which decrements this under the cache lock.
        lockingSourceCount++
        return Editor(cache, this)
    }
}
