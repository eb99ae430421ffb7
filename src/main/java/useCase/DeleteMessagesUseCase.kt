/*
 * Declares deletion of messages in a chat, for everyone or not; a group chat says so, and a direct chat may
 * name its peer.
 */
package useCase

import dataModel.Message
import entity.ResultState

interface DeleteMessagesUseCase {
    /**
     * Deletes a list of messages.
     */
    suspend operator fun invoke(
        groupId: String,
        messages: List<Message>,
        forEveryone: Boolean,
        isGroupChat: Boolean = false,
        peerUserId: String? = null
    ): ResultState<Unit>
}
