/*
 * Asks the socket repository to delete one message for everyone in the owner's chat, passing the
 * single target as a one-element list and an empty list third.
 */
package chat.messageactions

import dataModel.Message
import repository.SocketRepository

class DeleteMessageForEveryoneJob(
    private val owner: MessageActionHandler,
    private val userId: String,
    private val message: Message,
    private val target: String,
) {
    suspend fun invoke(socketRepository: SocketRepository) =
        socketRepository.sendDeleteForEveryoneSync(
            owner.chatId,
            userId,
            emptyList(),
            message.id,
            listOf(target),
        )
}
