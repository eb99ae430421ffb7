/*
 * Evicts the cached image for an id and, when it matches the other side's user, flips resetImage
 * so state observers see a change.
 */
package chat2

import app.chat.ChatPageViewModel
import view.component.evictUrl

class ProfilePictureUpdateHandler(
    private val viewModel: ChatPageViewModel
) {
    suspend fun handle(pictureId: String) {
        val state = viewModel.state
        evictUrl(pictureId)
        if (pictureId == state.otherSideUserId) {
            viewModel.updateState { s ->
                s.copy(resetImage = !s.resetImage)
            }
        }
    }
}
