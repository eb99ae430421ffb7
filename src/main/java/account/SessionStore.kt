/*
 * Keeps an in-memory copy of the active sessions from SessionsRepository and changes it only after
 * the repository reports success.
 */
package account

import entity.ResultState
import entity.response.AuthEntity
import repository.SessionsRepository

class SessionStore(
    private val sessionsRepository: SessionsRepository
) : AuthViewModelDependency {

    var sessions: List<AuthEntity.Session> = emptyList()

    override suspend fun loadActiveSessions(): ResultState<*> {
        val result = sessionsRepository.getActiveSessions()
        if (result is ResultState.Success) {
            val response = result.data
            // A successful result with null data or no sessions yields an empty list.
            sessions = response?.sessions ?: emptyList()
        }
        return result
    }

    override suspend fun renameSession(deviceId: String, newName: String): ResultState<*> {
        val result = sessionsRepository.renameSession(deviceId, newName)
        if (result is ResultState.Success) {
            sessions = sessions.map {
                // Only the matching device changes; the name is trimmed and a blank name clears
                // the alias, so "  " becomes null and " Phone " becomes "Phone".
                if (it.deviceId == deviceId) it.copy(alias = newName.trim().ifEmpty { null })
                else it
            }
        }
        return result
    }
}
