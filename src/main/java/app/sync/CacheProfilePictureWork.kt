/*
 * Inserts or replaces a profile-picture cache row for a chat, storing the path, the timestamp and
 * timestamp plus durationMs.
 */
package app.sync

import com.sky.database.Database

internal suspend fun CacheProfilePictureWork(
    database: Database,
    chatId: String,
    path: String,
    timestamp: Long,
    durationMs: Long
) {
    val userState =
        database.profilePictureCacheTableQueries
    // The last column is a sum, for example timestamp 1000 with durationMs 500 stores 1500.
    userState.insertOrReplace(
        chatId,
        path,
        timestamp,
        timestamp + durationMs
    )
}
