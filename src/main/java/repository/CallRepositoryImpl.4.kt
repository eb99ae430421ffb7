/*
 * Manages the lifecycle of a call session on top of signaling, media and socket services, with the
 * active session held in a state flow and per-room bookkeeping held in sets. Before signaling,
 * ensureSocketReady checks that the socket is connected and waits for it if needed.
 * forceEndCallSession ends signaling, then leaves the call, then cleans up media, then saves
 * history, and finally clears every per-room record and the current session. Flags marked volatile
 * and concurrent sets let coroutines on other threads read and update this shared state.
 */
package repository

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import dataModel.CallDirection
import dataModel.CallSession
import dataModel.CallStatus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import repository.call.CallEventMapper
import repository.call.MediaCoordinator
import socket.SocketConnectionStatus
import app.flow.DataManager
import java.util.concurrent.ConcurrentHashMap

class CallRepositoryImpl(
    private val signalingService: TorleRoService,
    private val callMediaManager: CallMediaManager,
    private val socketRepository: SocketRepository,
    private val incomingCallNotificationHandler: IncomingCallNotificationHandler,
    private val dataManager: DataManager,
    private val scope: CoroutineScope,
    private val mediaCoordinator: MediaCoordinator,
) : CallRepository {
    /**
     * Cleared during force-end only when it matches the ending room, so a newer room's id is kept.
     */
    @Volatile private var connectedRoomId: String? = null
    /**
     * A null value means there is no current call, and lookups by room compare against this
     * value's roomId.
     */
    private val _currentCall      = MutableStateFlow<CallSession?>(null)
    private var mediaRecoveryJob: Job? = null
    /**
     * Read by escalateWhenRemoteMediaStaysDead, where a true value defers any action for the room.
     */
    @Volatile private var reconnectNotifyPending = false
    @Volatile private var socketConnected = false
    /**
     * This is a plain set, so access is guarded by synchronizing on the set itself, as done during
     * force-end.
     */
    private val pendingRingingAcceptedRooms = mutableSetOf<String>()
    private val ringingAcceptedEmittedRooms = ConcurrentHashMap.newKeySet<String>()
    private val suppressedIncomingUiRooms = ConcurrentHashMap.newKeySet<String>()

    // Stores the newest existing missed incoming call time as the seen baseline, only if none is stored yet.
    private suspend fun ensureMissedCallsSeenBaseline() {
        if (dataManager.getMissedCallsSeenUpTo() != null) return

        // If there are no incoming missed calls, maxOfOrNull yields null and 0L is stored, so a
        // baseline still exists and the null check above stops this from running again.
        val maxExistingMissedCreatedAt = getAllCalls().first()
            .asSequence()
            .filter { it.direction == CallDirection.INCOMING && it.status == CallStatus.MISSED }
            .maxOfOrNull { it.createdAt }
            ?: 0L

        dataManager.setMissedCallsSeenUpTo(maxExistingMissedCreatedAt)
    }

    /**
     * Returns true at once if the current status is Connected. Otherwise it calls connect and
     * waits up to timeoutMs, which defaults to 30_000 ms, for a Connected status. It returns false
     * on timeout or on any exception other than cancellation.
     */
    private suspend fun ensureSocketReady(timeoutMs: Long = 30_000L): Boolean {
        return try {
            val current = socketRepository.observeConnectionStatus().first()
            if (current is SocketConnectionStatus.Connected) return true

            socketRepository.connect()
            // withTimeoutOrNull gives null when the wait expires, and that null is what selects
            // the false branch.
            val connected = withTimeoutOrNull(timeoutMs) {
                socketRepository.observeConnectionStatus().first { it is SocketConnectionStatus.Connected }
            }
            if (connected == null) {
                if (Logger.config.minSeverity <= Severity.Error) {
                    Logger.processLog(Severity.Error, Logger.tag, null, "CallRepository: socket not Connected within ${timeoutMs}ms")
                }
                false
            } else {
                if (Logger.config.minSeverity <= Severity.Info) {
                    Logger.processLog(Severity.Info, Logger.tag, null, "CallRepository: socket ready for call signaling")
                }
                true
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (Logger.config.minSeverity <= Severity.Error) {
                Logger.processLog(Severity.Error, Logger.tag, null, "CallRepository: ensureSocketReady failed - ${e.message}")
            }
            false
        }
    }

    private fun escalateWhenRemoteMediaStaysDead(roomId: String) {
        // Only logs; no media rebuild is started from here.
        if (mediaRecoveryJob?.isActive == true) return
        if (!callMediaManager.hasActiveMediaSession() || !socketConnected) return
        if (reconnectNotifyPending) {
            if (Logger.config.minSeverity <= Severity.Info) {
                Logger.processLog(Severity.Info, Logger.tag, null, "CallRepository: remote media dead but reconnect notify still pending \u2014 deferring rebuild room=$roomId")
            }
            return
        }
        if (Logger.config.minSeverity <= Severity.Info) {
            Logger.processLog(Severity.Info, Logger.tag, null, "CallRepository: remote RTP silent \u2014 waiting for peer call:reconnected room=$roomId")
        }
    }

    /**
     * Each of endCall, leaveCall and cleanupMedia has its own try, so a failure in one still lets
     * the later teardown steps run. The status argument is what gets saved to history, not the
     * session's own status.
     */
    private suspend fun forceEndCallSession(
        callSession: CallSession,
        status: CallStatus,
        reason: String,
        clearCurrent: Boolean,
    ) {
        if (Logger.config.minSeverity <= Severity.Info) {
            Logger.processLog(Severity.Info, Logger.tag, null, "CallRepository: force-end room=${callSession.roomId} status=${callSession.status} reason=$reason")
        }
        clearReconnectState()
        if (connectedRoomId == callSession.roomId) {
            connectedRoomId = null
        }

        try {
            signalingService.endCall(callSession.roomId)
        } catch (e: Exception) {
            if (Logger.config.minSeverity <= Severity.Error) {
                Logger.processLog(Severity.Error, Logger.tag, null, "CallRepository: force-end endCall failed - ${e.message}")
            }
        }

        try {
            signalingService.leaveCall(callSession.roomId)
        } catch (e: Exception) {
            if (Logger.config.minSeverity <= Severity.Error) {
                Logger.processLog(Severity.Error, Logger.tag, null, "CallRepository: force-end leaveCall failed - ${e.message}")
            }
        }

        try {
            mediaCoordinator.cleanupMedia()
        } catch (e: Exception) {
            if (Logger.config.minSeverity <= Severity.Error) {
                Logger.processLog(Severity.Error, Logger.tag, null, "CallRepository: force-end media cleanup failed - ${e.message}")
            }
        }

        saveCallToHistory(CallEventMapper.endSession(callSession), status)
        clearCallE2ee(callSession.roomId)
        ringingAcceptedEmittedRooms.remove(callSession.roomId)
        suppressedIncomingUiRooms.remove(callSession.roomId)
        synchronized(pendingRingingAcceptedRooms) { pendingRingingAcceptedRooms.remove(callSession.roomId) }
        incomingCallNotificationHandler.cancelIncomingCall(callSession.roomId)
        clearIncomingCallReplayIfRoom(callSession.roomId)
        // With clearCurrent false, the current session stays set, and the room check keeps a
        // different active call from being cleared.
        if (clearCurrent && _currentCall.value?.roomId == callSession.roomId) {
            _currentCall.value = null
        }
    }

    /**
     * Returns the current session only when its room matches, and returns null otherwise.
     */
    private fun getCurrentCallForRoom(roomId: String): CallSession? {
        val session = _currentCall.value?.takeIf { it.roomId == roomId }
        if (session == null) {
            if (Logger.config.minSeverity <= Severity.Error) {
                Logger.processLog(Severity.Error, Logger.tag, null, "CallRepository: No current call found for room $roomId")
            }
        }
        return session
    }

}
