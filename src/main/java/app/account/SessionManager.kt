package app.account

import entity.ResultState
import entity.response.AuthEntity
import repository.SessionsRepository

/** The active-sessions use case the sessions screens read ([ActiveSessionsUseCase]). */
interface SessionManager {
    val sessions: List<AuthEntity.Session>
    val sessionsRepository: SessionsRepository

    /** The sessions the repository already holds, without a fetch. */
    fun cachedSessions(): List<AuthEntity.Session>

    suspend fun fetchActiveSessions(): ResultState<AuthEntity.ActiveSessionsResponse>
}
