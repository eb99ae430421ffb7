package app.profile

import view.personalize.ProfileUiAction

suspend fun InitialUserRefreshCoroutine(viewModel: ProfilePictureViewModel) {
    // Nothing is dispatched until the repository holds a user id.
    viewModel.userRepository.userIdValue?.let { currentUserId ->
       viewModel.dispatch(ProfileUiAction(currentUserId, 20))
    }
}
