/*
 * Copies the repository's user id into state, and skips the update when it is null.
 */
package app.profile

suspend fun InitialUserRefreshCoroutine(viewModel: ProfilePictureViewModel) {
    viewModel.userRepository.getUserIdValue()?.let { currentUserId ->
       viewModel.updateState { copy(userId = currentUserId) }
    }
}
