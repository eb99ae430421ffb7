/*
 * Passes each non-null user id from the socket's picture-update flow to AvatarUpdateCollector.
 * collectLatest cancels handling that is still running when a newer id arrives.
 */
package app.profile

import kotlinx.coroutines.flow.collectLatest

suspend fun ObserveAvatarUpdatesCoroutine(viewModel: ProfilePictureViewModel) {
    viewModel.socketRepository
        .observeProfilePictureUpdate()
        .collectLatest { updatedUserId ->
            if (updatedUserId != null) AvatarUpdateCollector(updatedUserId, viewModel)
        }
}
