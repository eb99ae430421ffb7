/*
 * Declares chat deletion, with both flags defaulting to false.
 */
package useCase

interface DeleteChatUseCase {
    suspend operator fun invoke(chatId: String, deleteForBoth: Boolean = false, deleteLocal: Boolean = false): BoolResult
}
