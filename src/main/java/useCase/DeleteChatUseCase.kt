/*
 * Declares chat deletion, with both flags defaulting to false.
 */
package useCase

interface DeleteChatUseCase {
    suspend operator fun invoke(chatId: String, isGroup: Boolean = false, forMe: Boolean = false): BoolResult
}
