package app.profile

import io.sentry.config.a_2
import view.personalize.ProfileUiAction

suspend fun AvatarUpdateCollector(updatedUserId: String, viewModel: ProfilePictureViewModel) {
    // The id in state wins; the repository's id is used only when state has none.
    val currentUserId = viewModel.state.userId ?: viewModel.userRepository.userIdValue
    a_2.w("ProfilePageVM: Profile picture update received - updatedUserId: $updatedUserId, currentUserId: $currentUserId")
    // Only the current user's avatar is refreshed; pushes for other users, or with no known id,
    // are skipped.
    if (updatedUserId == currentUserId && currentUserId != null) {
        a_2.w("ProfilePageVM: Updating avatar refresh timestamp for userId: $currentUserId")
       viewModel.dispatch(ProfileUiAction(currentUserId, 21))
    } else {
        a_2.w("ProfilePageVM: Skipping avatar refresh - userId mismatch or null")
    }
}
