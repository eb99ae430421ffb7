/*
 * Empties the profile picture cache table with one query call.
 */
package app.sync

import com.sky.database.Database

suspend fun clearAllProfilePicturesAction(database: Database) {
    database.profilePictureCacheTableQueries.clearAll()
}
