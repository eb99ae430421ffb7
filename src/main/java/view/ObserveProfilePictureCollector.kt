/*
 * Suspends while the socket flow is active and passes each profile picture update to the handler
 * that CurrentUserCheckCoroutine returns.
 */
package view

import kotlinx.coroutines.flow.collectLatest

// A new profile picture update cancels the handling of the previous one.
internal suspend fun HomeViewModel.ObserveProfilePictureCollector() {
    socketRepository
        .observeProfilePictureUpdate()
        .collectLatest(this.CurrentUserCheckCoroutine())
}
