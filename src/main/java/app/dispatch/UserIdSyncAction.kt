/*
 * Copies the stored user id into UI state. A null id leaves state untouched.
 */
package app.dispatch

import app.content.StateUpdater

class UserIdSyncAction(private val c: ProfilePictureViewModel) {
    suspend fun invoke() {
        val userId = c.userRepository.getUserIdValue()
        if (userId != null) {
            c.updateState(StateUpdater(userId, 24))
        }
    }
}
