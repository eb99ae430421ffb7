/*
 * Deletes the profile-picture cache entries stored for one user id.
 */
package app.sync

suspend fun DatabaseRepository.deleteProfilePictureCacheTask(userId: String) {
    dataBase.withDatabase { database ->
        database.profilePictureCacheTableQueries.deleteCacheForUser(userId)
    }
}
