/*
 * Evicts a user's cached profile picture from both the stored cache and the file cache, then emits
 * the user id on the data source's shared flow.
 */
package app.messaging

import app.core.FileCacheManager
import app.logging.Log2 as Log
import app.sync.ProfilePictureCacheStore

internal suspend fun handleProfilePictureUpdate(userId: String, dataSource: ChatSocketDataSource) {
    Log.logger.i { "ChatSocketDataSourceImpl: onProfilePictureUpdate userId=$userId — evicting DB+file cache + emitting SharedFlow" }
    (dataSource.lazyAuthManager.value as ProfilePictureCacheStore).deleteCacheForUser(userId)
    (dataSource.lazyDeviceCache.value as FileCacheManager).deleteProfileAvatar(userId)
    // The emit comes after both evictions, so subscribers reacting to it should not find the old
    // picture still cached.
    dataSource._profilePictureUpdate.emit(userId)
    Log.logger.i { "ChatSocketDataSourceImpl: _profilePictureUpdate emitted $userId to ${dataSource._profilePictureUpdate.subscriptionCount.value} subscriber(s)" }
}
