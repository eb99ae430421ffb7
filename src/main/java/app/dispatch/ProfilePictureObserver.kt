/*
 * Feeds socket profile-picture events to AvatarUpdateHandler. collectLatest cancels a handle call
 * still running when a newer event arrives.
 */
package app.dispatch

import kotlinx.coroutines.flow.collectLatest

class ProfilePictureObserver(private val c: ProfilePictureViewModel) {
    suspend fun invoke() {
        val flow = c.socketRepository.observeProfilePictureUpdate()
        flow.collectLatest(AvatarUpdateHandler(c)::handle)
    }
}
