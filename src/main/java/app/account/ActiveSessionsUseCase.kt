package app.account

import entity.ResultState
import entity.response.AuthEntity
import repository.SessionsRepository

class ActiveSessionsUseCase(
    private val sessionsRepository: SessionsRepository
) : SessionManager {

    var sessions: List<AuthEntity.Session> = emptyList()
        private set

    suspend fun fetchActiveSessions() : ResultState<AuthEntity.ActiveSessionsResponse> {
        val result = sessionsRepository.getActiveSessions()
        if (result is ResultState.Success) {
            // Success with null data clears the list; an error keeps the previous sessions.
            sessions = result.data?.sessions ?: emptyList()
        }
        return result
    }
}
