/*
 * Serves link previews cache-first. A hit in the cache data source returns at once. A miss fetches
 * from the remote store and saves any non-null result. A mutex-guarded counter, shared across
 * calls, triggers expired-entry cleanup on every hundredth miss. The cleanup then runs after the
 * lock is released.
 */
package repository

import app.api.LinkPreviewApi
import app.repository.LinkPreviewCacheDataBase
import dataModel.LinkPreview
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LinkPreviewRepositoryImpl(
    private val linkPreviewRemoteDataSource: LinkPreviewApi,
    private val linkPreviewCacheDataBase: LinkPreviewCacheDataBase,
    
) : LinkPreviewRepository {

    companion object {
        private const val CACHE_EXPIRATION_MS = 24L * 60 * 60 * 1000 * 30 // 30 days
        private const val MAX_CACHE_SIZE = 200 // Maximum cached links
        private const val CLEAN_CACHE_INTERVAL = 100 // Run cleanup from cache after every N requests
    }

    private var requestCount = 0
    private val counterMutex = Mutex()

    override suspend fun getLinkPreview(url: String): LinkPreview? {

        // 1. Read from local cache first
        val cached = linkPreviewCacheDataBase.getCachedLinkPreviewAction(url)
        // A cache hit returns before the counter step, so hits never count toward the cleanup
        // interval.
        if (cached != null) return cached

        // 2. If not in cache, fetch from API
        val preview = linkPreviewRemoteDataSource.getLinkPreview(url) as LinkPreview?

        // 3. Save to local cache on success
        if (preview != null) {
            linkPreviewCacheDataBase.linkPreviewSaveTask(preview)
        }

        // 4. Run local cache cleanup after every N requests (outside the lock)
        val shouldClean = counterMutex.withLock {
            // Example: the 100th counted request makes the count 100, which resets it to 0 and
            // yields true.
            requestCount++
            if (requestCount >= CLEAN_CACHE_INTERVAL) {
                requestCount = 0
                true
            } else {
                false
            }
        }
        if (shouldClean) {
            cleanExpiredCache()
        }

        return preview
    }


    private suspend fun cleanExpiredCache() {
        linkPreviewCacheDataBase.clearExpiredCache()
    }
}
