/*
 * Caches media durations and timestamps in memory by file path, with each map capped at 512
 * entries. Loaders run on the background dispatcher only on a miss. New values are removed and put
 * back, so the first key is always the oldest one stored.
 */
package view.component.messageViews

import app.core.FileUtils
import dispatchers.AppDispatchers
import kotlinx.coroutines.withContext

object MediaMetadataCache {

    private const val MAX_CACHE_SIZE = 512

    private val durationCache = LinkedHashMap<String, Float>()
    private val timestampCache = LinkedHashMap<String, Long>()

    /**
     * Returns the cached value for the first non-blank path in list order that has one. An empty
     * list, or one with no hits, gives null.
     */
    fun findCachedDuration(paths: List<String>): Float? {
        return paths
            .firstNotNullOfOrNull { path ->
                path.takeIf { it.isNotBlank() }
                    ?.let { durationCache[it] }
            }
    }

    suspend fun loadDuration(
        repository: FileUtils,
        paths: List<String>
    ): Float? {
        findCachedDuration(paths)?.let { return it }

        // A null loader result returns null and caches nothing, so a later call tries again.
        val result = withContext(AppDispatchers.background) {
            ImageDimensionLoader(
                fileUtils = repository,
                paths = paths
            ) ()
        } ?: return null

        val path = result.first
        val duration = result.second

        // Reads never reorder keys, so eviction drops the earliest stored path. With 513 entries,
        // one goes, leaving 512.
        durationCache.remove(path)
        durationCache[path] = duration

        // Evict the oldest entry once the cache grows past its limit
        if (durationCache.size > MAX_CACHE_SIZE) {
            durationCache.keys.firstOrNull()?.let(durationCache::remove)
        }

        return duration
    }

    suspend fun loadTimestamp(
        repository: FileUtils,
        path: String
    ): Long? {
        if (path.isBlank()) return null

        timestampCache[path]?.let { return it }

        val timestamp = withContext(AppDispatchers.background) {
            DurationLoader(
                fileUtils = repository,
                path = path
            )()
        } ?: return null

        timestampCache.remove(path)
        timestampCache[path] = timestamp

        if (timestampCache.size > MAX_CACHE_SIZE) {
            timestampCache.keys.firstOrNull()?.let(timestampCache::remove)
        }

        return timestamp
    }
}
