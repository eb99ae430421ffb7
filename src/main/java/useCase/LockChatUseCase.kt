/*
 * Declares a suspending call that locks or unlocks one chat by id.
 */
package useCase

interface LockChatUseCase {
    suspend operator fun invoke(chatId: String, isLocked: Boolean): BoolResult
}
