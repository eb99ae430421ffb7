/*
 * Serves the device-session list from the shared CallStateHolder state instead of fetching it.
 * Terminate and rename requests go through the remote data source. All three read paths use the
 * same connectionState. So a successful rename, which rewrites that list and bumps
 * sessionsVersion, is seen by every reader.
 */
package repository

import remote.SessionsRemoteDataSource
import app.socket.CallStateHolder
import app.sentry.SentryLogger
import entity.ResultState
import entity.response.AuthEntity
import kotlinx.coroutines.flow.Flow

class SessionsRepositoryImpl(
    private val sessionsRemoteDataSource: SessionsRemoteDataSource,
    private val socketRepository: SocketRepository
) : SessionsRepository {

    override suspend fun getActiveSessions(): ResultState<AuthEntity.ActiveSessionsResponse> {
        // The response is built from whatever connectionState holds once this call returns. The
        // 200 code is set here, not taken from a server reply.
        socketRepository.requestMyFullDevices()
        return ResultState.Success(
            AuthEntity.ActiveSessionsResponse(cachedActiveSessions()),
            responseCode = 200
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun cachedActiveSessions(): List<AuthEntity.Session> = CallStateHolder.connectionState.value as List<AuthEntity.Session>

    @Suppress("UNCHECKED_CAST")
    override fun observeActiveSessions(): Flow<List<AuthEntity.Session>> =
        CallStateHolder.connectionStateReadOnly as Flow<List<AuthEntity.Session>>

    override suspend fun terminateSession(sessionId: String): ResultState<Unit> {
        SentryLogger.addBreadcrumb("device", "remove device")
        return sessionsRemoteDataSource.terminateSession(sessionId)
    }

    override suspend fun renameSession(sessionId: String, displayName: String): ResultState<Unit> {
        // Trims and caps the name at 40 characters, so "  Kitchen tablet  " becomes "Kitchen
        // tablet". A blank name returns Success with no remote call and no cache change.
        val label = displayName.trim().take(DISPLAY_NAME_MAX_LENGTH)
        if (label.isEmpty()) return ResultState.Success(Unit, responseCode = 200)

        return when (val result = sessionsRemoteDataSource.updateDeviceDisplayName(sessionId, label)) {
            is ResultState.Success -> {
                // Mirror the new name into the cached session list
                val normalized = label.trim().ifEmpty { null }
                // Runs only after the server accepts the name. Only the session whose deviceId
                // equals sessionId gets the new name. If none matches, the list keeps the same
                // contents.
                val current = cachedActiveSessions()
                CallStateHolder.connectionState.value = current.map { session ->
                    if (session.deviceId == sessionId) {
                        session.copy(displayName = normalized)
                    } else {
                        session
                    }
                }

                // Observers of sessionsVersion get a new value even when the list's contents are
                // unchanged.
                CallStateHolder.sessionsVersion.value = CallStateHolder.sessionsVersion.value + 1L
                result
            }

            else -> result
        }
    }

    private companion object {
        const val DISPLAY_NAME_MAX_LENGTH = 40
    }
}
