/*
 * Retries media recovery for one room up to three times, waiting 0, 1.5 and 3 seconds before the
 * attempts, and hangs up the call once all of them fail. Each attempt first checks that the
 * repository's current call still belongs to this room and is in a recoverable status. It then
 * waits for the socket and asks the media coordinator to refresh remote media after a peer
 * reconnect or to rebuild call media. Finally it syncs local preferences and remote mute state and
 * marks the session CONNECTED. The repository's mediaRecoveryExecuting flag is held for each
 * attempt, and its reconnect grace job is cancelled on success and checked before hanging up.
 */
package repository

import app.logging.Log2 as LogExt
import dataModel.CallSessionStatus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/**
 * Recovers call media for the room, retrying with increasing delays.
 * Hangs up the call once all attempts have failed.
 */
internal class CallMediaRecovery(
    private val reason: String,
    private val roomId: String,
    private val repo: CallRepositoryImpl,
) {
    suspend operator fun invoke() {
        LogExt.info(
            "CallRepository: media recovery start reason=$reason room=$roomId",
        )
        // A "call_reconnected" recovery adds a 300 ms pause before the first attempt.
        if (reason == "call_reconnected") {
            delay(300)
        }

        // One delay per attempt, so the loop makes at most three tries: the first starts at once
        // and the third waits 3000 ms.
        val delaysMs = listOf(0L, 1500L, 3000L)
        var attempt = 0

        while (attempt < delaysMs.size) {
            val session = repo._currentCall.value
            // Returns without hanging up when the call has ended, has moved to another room or has
            // left a recoverable status.
            if (session == null || session.roomId != roomId ||
                !repo.isRecoverableCallStatus(session.status)
            ) {
                LogExt.info(
                    "CallRepository: media recovery aborted — session gone room=$roomId",
                )
                return
            }

            val grace = repo.reconnectGraceJob
            if (grace == null || !grace.isActive) {
                if (session.status == CallSessionStatus.DISCONNECTED && attempt > 0) {
                    val current = repo._currentCall.value
                    if (current?.status == CallSessionStatus.CONNECTED) {
                        return
                    }
                }
            }

            val delayMs = delaysMs.getOrElse(attempt) { 3000L }
            // The count goes up before the work, so log lines show 1-based numbers and a continue
            // below still uses up this attempt.
            attempt++
            if (delayMs > 0) {
                delay(delayMs)
            }

            // The finally block clears this flag on every way out of the attempt, including
            // continue, return and a rethrown exception.
            repo.mediaRecoveryExecuting = true
            try {
                val socketReady = repo.ensureSocketReady(timeoutMs = 12_000)
                if (!socketReady) {
                    LogExt.warn(
                        "CallRepository: media recovery attempt=$attempt skipped — socket not ready",
                    )
                    // If the socket is not ready within 12 seconds, this attempt is used up and
                    // the next one waits for its own delay.
                    continue
                }

                delay(400)

                val myUserId = repo.userRepository.getUserIdValue() ?: ""
                val sessionForMode = session
                // This is true only when callerId is non-blank and matches the local user id, so
                // an unknown local id gives false.
                val isCaller = !sessionForMode.callerId.isBlank() &&
                    sessionForMode.callerId == myUserId
                val peerIds = repo.localMediaPeerIds()

                val result = if (reason == "call_reconnected") {
                    repo.mediaCoordinator.refreshRemoteMediaAfterPeerReconnect(
                        roomId = roomId,
                        callType = sessionForMode.type,
                        iceServers = repo.cachedTurnServers,
                        activeParticipantIds = peerIds,
                    )
                } else {
                    repo.mediaCoordinator.recoverCallMedia(
                        roomId = roomId,
                        callType = sessionForMode.type,
                        iceServers = repo.cachedTurnServers,
                        isCaller = isCaller,
                        activeParticipantIds = peerIds,
                    )
                }
                // For a failed result, getOrThrow throws that result's exception, and the generic
                // catch below logs it as a failed attempt.
                val remoteProducers = result.getOrThrow()

                // A peer reconnect syncs only the video preference, while the other recovery paths
                // sync the mute preferences.
                if (reason != "call_reconnected") {
                    repo.syncLocalMutePreferencesAfterMediaReady()
                } else {
                    repo.syncLocalVideoPreferenceAfterMediaReady()
                }

                repo.applyRemoteProducerMuteState(remoteProducers)

                // Session may have ended during IO wait
                val updated = repo._currentCall.value ?: continue
                // A call that ended or changed room during the IO counts as a used attempt, and
                // the check at the top of the loop then aborts.
                if (updated.roomId != roomId ||
                    !repo.isRecoverableCallStatus(updated.status)
                ) {
                    continue
                }

                repo._currentCall.value = updated.copy(status = CallSessionStatus.CONNECTED)
                repo.cancelReconnectGrace("recovery_success")

                LogExt.info(
                    "CallRepository: media recovery success attempt=$attempt reason=$reason room=$roomId",
                )
                return
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                LogExt.warn(
                    "CallRepository: media recovery attempt=$attempt failed - " +
                        e.message,
                )
            } finally {
                repo.mediaRecoveryExecuting = false
            }
        }

        LogExt.error(
            "CallRepository: media recovery exhausted room=$roomId",
        )

        // The call is hung up only if it still belongs to this room in a recoverable status and no
        // reconnect grace job is active.
        val session = repo._currentCall.value
        if (session != null && session.roomId == roomId &&
            repo.isRecoverableCallStatus(session.status)
        ) {
            val activeGrace = repo.reconnectGraceJob
            if (activeGrace == null || !activeGrace.isActive) {
                repo.hangupCall(roomId)
            }
        }
    }
}
