/*
 * Holds no state; each call passes the socket repository and two lambdas, one sending the pin sync
 * and one updating the chat repository, to emitThenApplyLocally, which decides how they run.
 */
package useCase

import repository.ChatRepository
import repository.SocketRepository

/**
 * Pin / unpin a chat: emits the change over the socket, then applies it
 * locally via `pinChatFromLocal`.
 */
class PinChatUseCaseImpl(
    private val chatRepository: ChatRepository,
    private val socketRepository: SocketRepository,
) : PinChatUseCase {
    override suspend fun invoke(chatId: String, isPin: Boolean): BoolResult {
        return socketRepository.emitThenApplyLocally(
            emit = { it.sendPinChatSync(chatId, isPin) },
            action = { chatRepository.pinChatFromLocal(chatId, isPin) },
        )
    }
}
