/*
 * Logs the update, evicts the cached avatar for userId, and only then updates the home state
 * through ReducerFlow, so the refresh runs after the eviction.
 */
package view

import app.config.LogLevel2
import app.config.LogRegistry
import view.component.evictUrl

/**
 * Handles a profile picture update for [userId]: evicts its cached avatar URL ([evictUrl])
 * and refreshes the home state.
 */
suspend fun ProfilePictureUpdateEffect(
    homePageViewModel: HomePageViewModel,
    userId: String?,
) {
    val message = "HomePageVM: profile picture update collected for userId=$userId \u2014 evicting in-memory cache + bumping avatarRefreshKey"
    val logger = LogRegistry.logger
    // The level check skips the log call when the configured minimum is above Info.
    if (logger.settings.minLevel <= LogLevel2.Info) {
        logger.log(LogLevel2.Info, message)
    }
    evictUrl(userId)
    homePageViewModel.updateState(ReducerFlow(16))
 }
