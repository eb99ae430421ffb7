/*
 * Reads cached sessions straight from the repository and, on fetch, keeps the last successful
 * session list in memory.
 */
package app.account

import entity.ResultState
import entity.response.AuthEntity
import repository.SessionsRepository

class ActiveSessionsUseCase(
    override val sessionsRepository: SessionsRepository
) : SessionManager {

    override var sessions: List<AuthEntity.Session> = emptyList()
        private set

    override fun cachedSessions() = sessionsRepository.cachedActiveSessions()

    override suspend fun fetchActiveSessions() : ResultState<AuthEntity.ActiveSessionsResponse> {
        val result = sessionsRepository.getActiveSessions()
        if (result is ResultState.Success) {
            // Null data or null sessions clears the list, and a failed fetch leaves it as it was.
            sessions = result.data?.sessions ?: emptyList()
        }
        return result
    }
}
