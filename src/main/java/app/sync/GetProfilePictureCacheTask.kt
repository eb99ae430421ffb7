/*
 * Reads the cached profile-picture row for a user, if any, and copies it into the
 * ProfilePictureCache model.
 */
package app.sync

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOneOrNull
import dataModel.ProfilePictureCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull

suspend fun DatabaseRepository.getProfilePictureCacheTask(userId: String): ProfilePictureCache? {
    return dataBase.withDatabase { database ->
        val cache = database.profilePictureCacheTableQueries
            .getCachedUrl(userId)
            .asFlow()
            .mapToOneOrNull(Dispatchers.IO)
            .firstOrNull()
        // expiresAt is copied as stored and is not checked against the current time.
        cache?.let {
            ProfilePictureCache(
                userId = it.userId,
                imageUrl = it.imageUrl,
                cachedAt = it.cachedAt,
                expiresAt = it.expiresAt
            )
        }
    }
}
