/*
 * Reacts to a peer's profile picture change by dropping that user's cached picture address and
 * avatar file, then pushing the user id onto a shared event flow so subscribers reload the picture.
 * Logging before and after brackets the work and reports how many collectors were listening when
 * the id was emitted.
 */
package app.socket

import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings
import app.core.FileCacheManager
import app.repository.CacheDataBase
import org.koin.core.component.get

/**
 * Handles a peer's profile picture update: evicts the cached picture of [userId],
 * then emits [userId] to the profile picture subscribers.
 */
internal class ProfilePictureUpdateJob(
    private val userId: String,
    private val dataSource: ChatSocketDataSourceImpl,
) {
    suspend operator fun invoke() {
        val startMessage =
            "ChatSocketDataSourceImpl: onProfilePictureUpdate userId=$userId — evicting DB+file cache + emitting SharedFlow"
        val startLogger = LogRegistry.logger
        if ((startLogger.config as LogSettings).minLevel <= LogLevel2.Info) {
            startLogger.log(LogLevel2.Info, startMessage)
        }
        dataSource.get<CacheDataBase>().deleteCacheForUser(userId)
        dataSource.get<FileCacheManager>().deleteProfileAvatar(userId)
        // The emit comes only after both evictions, so a subscriber that reloads on this event
        // never reads the old cached data.
        dataSource.chatEvents.emit(userId)
        val emittedMessage =
            "ChatSocketDataSourceImpl: _profilePictureUpdate emitted $userId to ${dataSource.chatEvents.subscriptionCount.value} subscriber(s)"
        val emittedLogger = LogRegistry.logger
        if ((emittedLogger.config as LogSettings).minLevel <= LogLevel2.Info) {
            emittedLogger.log(LogLevel2.Info, emittedMessage)
        }
    }
}
