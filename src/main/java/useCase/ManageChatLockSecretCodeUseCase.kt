/*
 * Declares setup, update and reset of a chat-lock secret code, each returning ResultState<Unit>.
 */
package useCase

import entity.ResultState

interface ManageChatLockSecretCodeUseCase {
    suspend fun setup(code: String): ResultState<Unit>

    suspend fun update(code: String): ResultState<Unit>

    suspend fun reset(): ResultState<Unit>
}
