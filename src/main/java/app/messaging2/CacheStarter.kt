package app.messaging2

import app.font.FontCompatBase

/**
 * Starts the cache trimming process
 */
class CacheStarter(private val cacheManager: ChatItem) {

    /**
     * Each call trims the supplied item's cache to its limit.
     */
    fun start() {
        FontCompatBase.trimCacheToLimit(cacheManager.cache)
    }
}
