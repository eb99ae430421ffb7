/*
 * Passes each socket profile-picture id to ProfilePictureUpdateHandler; collectLatest cancels a
 * handler still running when a newer id arrives.
 */
package chat2

import app.chat.ChatPageViewModel
import kotlinx.coroutines.flow.collectLatest

class ProfilePictureObserver(
    private val viewModel: ChatPageViewModel
) {
    suspend fun observe() {
        viewModel.socketRepository.observeProfilePictureUpdate()
            .collectLatest { pictureId ->
                ProfilePictureUpdateHandler(viewModel)
                    .handle(pictureId)
            }

    }

}
