/*
 * Handles one profile-picture update event and refreshes the avatar only when the event names the
 * current user.
 */
package app.dispatch

import app.content.StateUpdater
import logging.AppLog

class AvatarUpdateHandler(private val c: ProfilePictureViewModel) {
    suspend fun handle(updatedUserId: String?) {
        val currentState = c.getUiState()
        // Falls back to the repository id when the UI state has no user id yet.
        val currentUserId = currentState.userId ?: c.userRepository.getUserIdValue()
        AppLog.log("ProfilePageVM: Profile picture update received - updatedUserId: $updatedUserId, currentUserId: $currentUserId")
        // Two null ids compare equal, so the null check stops a refresh when neither id is known.
        if (updatedUserId == currentUserId && currentUserId != null) {
            AppLog.log("ProfilePageVM: Updating avatar refresh timestamp for userId: $currentUserId")
            c.updateState(StateUpdater(currentUserId, 25))
        } else {
            AppLog.log("ProfilePageVM: Skipping avatar refresh - userId mismatch or null")
        }
    }
}
