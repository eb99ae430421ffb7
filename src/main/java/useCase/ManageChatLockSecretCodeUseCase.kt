/*
 * Declares setup, update and reset of a chat-lock secret code, each returning ResultState<String>.
 */
package useCase

import entity.ResultState

interface ManageChatLockSecretCodeUseCase {
    suspend fun setup(code: String): ResultState<String>

    suspend fun update(code: String): ResultState<String>

    suspend fun reset(): ResultState<String>
}
