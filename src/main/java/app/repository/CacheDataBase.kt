package app.repository

import dataModel.ProfilePictureCache

/**
 * The cache of fetched profile-picture URLs, one row per user with a time to live
 * (ProfilePictureCacheStore keeps it in the local store).
 */
interface CacheDataBase {
    /** The cached row for [userId] while its TTL lasts, else null. */
    suspend fun getValidCache(userId: String): ProfilePictureCache?

    /** The cached row for [userId], expired or not. */
    suspend fun peekCachedEntry(userId: String): ProfilePictureCache?

    suspend fun cacheUrl(userId: String, url: String, ttl: Long)

    suspend fun deleteCacheForUser(userId: String)

    suspend fun clearAllCache()
}
