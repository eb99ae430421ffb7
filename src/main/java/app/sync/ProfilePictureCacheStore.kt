package app.sync

import app.database.DatabaseManager
import app.logging.Log2
import app.repository.CacheDataBase
import dataModel.ProfilePictureCache

/**
 * Caching layer for fetched profile pictures, keyed by userId.
 *
 * Database failures are logged and swallowed; reads then return null.
 */
class ProfilePictureCacheStore(val dataBase: DatabaseManager) : CacheDataBase {

    /**
     * Returns the cached profile-picture row for [userId] if one exists
     * and is still within its TTL, else null.
     *
     * An expired row is only logged, not deleted.
     */
    override suspend fun getValidCache(userId: String): ProfilePictureCache? {
        // A failed read already yields null here, so a database error looks like a cache miss.
        val entry = peekCachedEntry(userId) ?: return null
        // Wall-clock time is read once per call and used only for the validity check.
        val now = System.currentTimeMillis()
        return if (entry.isValid(now)) {
            entry
        } else {
            // Callers get null, but peekCachedEntry keeps returning this row until
            // deleteCacheForUser or clearAllCache removes it.
            Log2.d("ProfilePictureCache: TTL elapsed for $userId — keeping stale row")
            null
        }
    }

    override suspend fun cacheUrl(userId: String, url: String, ttl: Long) {
        try {
            // The timestamp is taken inside the try, just before the write, and passed with ttl.
            val now = System.currentTimeMillis()
            dataBase.withDatabase { CacheProfilePictureWork(it, userId, url, now, ttl) }
        } catch (e: Exception) {
            // Swallowed, so a caller cannot tell a failed write from a successful one.
            Log2.e("ProfilePictureCache: cacheUrl failed - ${e.message}")
        }
    }

    override suspend fun clearAllCache() {
        try {
            dataBase.withDatabase { clearAllProfilePicturesAction(it) }
        } catch (e: Exception) {
            Log2.e("ProfilePictureCache: clearAllCache failed - ${e.message}")
        }
    }

    override suspend fun deleteCacheForUser(userId: String) {
        try {
            dataBase.withDatabase { it.profilePictureCacheTableQueries.deleteCacheForUser(userId) }
        } catch (e: Exception) {
            Log2.e("ProfilePictureCache: deleteCacheForUser failed - ${e.message}")
        }
    }

    /**
     * The raw cached row, if any — the TTL is not applied here.
     */
    override suspend fun peekCachedEntry(userId: String): ProfilePictureCache? =
        try {
            dataBase.withDatabase { it.profilePictureCacheTableQueries.getCachedUrl(userId).executeAsOneOrNull() }
        } catch (e: Exception) {
            Log2.e("ProfilePictureCache: peekCachedUrl failed - ${e.message}")
            null
        }

}
