/*
 * Contract for a suspending call that pins or unpins one chat by id.
 */
package useCase

interface PinChatUseCase {
    suspend operator fun invoke(chatId: String, isPin: Boolean): BoolResult
}
