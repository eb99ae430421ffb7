/*
 * Contract for session data: a suspending fetch, a synchronous cached snapshot and a Flow for
 * observers, plus terminate and rename keyed by session token that report their outcome as a
 * Boolean.
 */
package repository

import entity.response.AuthEntity
import kotlinx.coroutines.flow.Flow

/**
 * Access to the user's active sessions, with a cached copy and an observable stream.
 */
interface SessionsRepository {
    fun observeActiveSessions(): Flow<List<AuthEntity.Session>>

    suspend fun getActiveSessions(): List<AuthEntity.Session>

    suspend fun terminateSession(sessionToken: String): Boolean

    suspend fun renameSession(sessionToken: String, alias: String): Boolean

    fun cachedActiveSessions(): List<AuthEntity.Session>
}
