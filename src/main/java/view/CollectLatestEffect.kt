/*
 * Suspends while collecting the avatar refresh updates; collectLatest cancels the running block
 * when a newer item arrives, so an update within the 7 second delay cancels the pending media
 * task.
 */
package view

import app.files.MediaContent
import app.files.TextContent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import profile.ProfileLoadRequest

/**
 * Collects the latest `avatarRefresh.updates` item, applies it to the home state and launches
 * the follow-up task for its content (media content only after a 7 second delay).
 */
suspend fun CollectLatestEffect(homePageViewModel: HomePageViewModel) {
    homePageViewModel.avatarRefresh.updates.collectLatest { item ->
        homePageViewModel.updateState(ProfileLoadRequest(item, 4))
        // Content other than MediaContent or TextContent only updates the state and launches no
        // task.
        when (item.content) {
            is MediaContent -> {
                delay(7000L)
                homePageViewModel.launchSafely(MediaContentTask(homePageViewModel, null))
            }
            is TextContent -> homePageViewModel.launchSafely(TextContentTask(homePageViewModel, null))
        }
    }
}
