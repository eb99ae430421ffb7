/*
 * Contract for session data: a suspending fetch, a synchronous cached snapshot and a Flow for
 * observers, plus terminate and rename keyed by device id that report their outcome as a
 * ResultState.
 */
package repository

import entity.ResultState
import entity.response.AuthEntity
import kotlinx.coroutines.flow.Flow

/**
 * Access to the user's active sessions, with a cached copy and an observable stream.
 */
interface SessionsRepository {
    fun observeActiveSessions(): Flow<List<AuthEntity.Session>>

    suspend fun getActiveSessions(): ResultState<AuthEntity.ActiveSessionsResponse>

    suspend fun terminateSession(sessionId: String): ResultState<Unit>

    suspend fun renameSession(sessionId: String, displayName: String): ResultState<Unit>

    fun cachedActiveSessions(): List<AuthEntity.Session>
}
