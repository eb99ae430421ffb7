/*
 * Bumps the avatar refresh timestamp when a socket-reported picture change belongs to the current
 * user. The user id comes from view-model state, or from the repository when state has none.
 */
package app.profile

import app.logging.Log2

suspend fun AvatarUpdateCollector(updatedUserId: String, viewModel: ProfilePictureViewModel) {
    val currentUserId = viewModel.currentState.userId ?: viewModel.userRepository.getUserIdValue()
    Log2.i("ProfilePageVM: Profile picture update received - updatedUserId: $updatedUserId, currentUserId: $currentUserId")
    if (updatedUserId == currentUserId && currentUserId != null) {
        Log2.i("ProfilePageVM: Updating avatar refresh timestamp for userId: $currentUserId")
       // Stamping the current time makes each matching update produce a state that differs from
       // the previous one.
       viewModel.updateState { copy(avatarRefreshTimestamp = System.currentTimeMillis()) }
    } else {
        Log2.i("ProfilePageVM: Skipping avatar refresh - userId mismatch or null")
    }
}
