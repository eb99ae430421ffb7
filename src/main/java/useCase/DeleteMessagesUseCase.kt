/*
 * Declares deletion of messages in a group, for everyone or not, with notification off by default.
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
        notify: Boolean = false,
        text: String? = null
    ): ResultState<Unit>
}
