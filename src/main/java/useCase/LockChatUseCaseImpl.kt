/*
 * Locks or unlocks a chat by handing SocketRepository two lambdas: one sends the lock or unlock
 * event for the chat over the socket, and the other updates local storage. When the chat is
 * unlocked, the local step also checks whether any locked chats remain.
 */
package useCase

import kotlinx.coroutines.flow.first
import repository.ChatRepository
import repository.SocketRepository
import repository.UserRepository

class LockChatUseCaseImpl(
    private val chatRepository: ChatRepository,
    private val socketRepository: SocketRepository,
    private val userRepository: UserRepository
) : LockChatUseCase {

    override suspend operator fun invoke(chatId: String, isLocked: Boolean): BoolResult {
        return socketRepository.emitThenApplyLocally(
            { socket ->
                if (isLocked) {
                    socket.sendChatLock(chatId)
                } else {
                    socket.sendChatUnlock(chatId)
                }
            },
            {
                chatRepository.lockChatFromLocal(chatId, isLocked)
                // Locking skips the count check, since at least one locked chat then exists.
                if (!isLocked) {
                    val count = chatRepository.getLockedChatsCount().first()
                    // The linked-banner dismissed flag is cleared only when no locked chats
                    // remain.
                    if (count == 0) {
                        userRepository.setChatLockLinkedBannerDismissed(false)
                    }
                }
            }
        )
    }
}
