/*
 * Handles call signaling events for the single call session this device tracks. That session lives
 * in a state flow that each handler reads and replaces, and one-off user notices go out through a
 * shared flow. On an accept, the session is first moved to CONNECTING right away, and then
 * background work does the media setup. That work ensures the end-to-end key, starts media,
 * consumes the remote producers and marks the call CONNECTED, or FAILED on any error. A busy
 * signal ends the live session and cleans up media and keys in the background, and the session is
 * cleared only after a fixed pause.
 */
package repository

import dataModel.CallSession
import dataModel.CallSessionStatus
import dataModel.CallStatus
import dataModel.TurnServerConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.config.LogLevel2 as LogLevel
import app.config.LogRegistry
import repository.call.CallEventMapper
import repository.call.CallTimeoutController
import repository.call.MediaCoordinator
import repository.call.TurnConfigParser

class CallRepositoryImpl(
    private val userRepository: UserRepository,
    private val callE2eeKeyManager: CallE2eeKeyManager,
    private val incomingCallNotificationHandler: IncomingCallNotificationHandler,
    private val callTimeoutController: CallTimeoutController,
) : CallRepository {

    private val mediaCoordinator = MediaCoordinator(userRepository)
    /**
     * SupervisorJob keeps one failed launch, such as a media start for one room, from cancelling
     * the other work running in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Holds at most one session at a time, and each handler checks its roomId before acting on an
     * event for a room.
     */
    private val _currentCall = MutableStateFlow<CallSession?>(null)

    /**
     * With replay 0, a notice emitted while nothing collects is not kept for later collectors. Up
     * to 8 notices wait for a slow collector, and once that buffer is full, tryEmit returns false
     * and the notice is lost instead of suspending the caller.
     */
    private val _userNotices =
        MutableSharedFlow<CallRepository.CallUserNotice>(
            replay = 0,
            extraBufferCapacity = 8,
            onBufferOverflow = BufferOverflow.SUSPEND,
        )

    /** TURN servers from the most recent CallAccepted that carried any. */
    private var cachedTurnServers: List<TurnServerConfig>? = null

    /**
     * [CallSession.roomId] whose media start was triggered by CallAccepted. Set when [_currentCall]
     * flips to [CallSessionStatus.CONNECTING].
     */
    @Volatile
    private var connectedRoomId: String? = null

    /**
     * Runs synchronously up to the status flip and hands the key, media and connect steps to a
     * coroutine, so a caller returns before media is up.
     */
    private fun handleAccepted(accepted: TorleRoEvent.CallAccepted) {
        val currentAtAccept = getCurrentCallForRoom(accepted.callRoomId)

        when {
            currentAtAccept == null -> {
                // No session for this room: nothing to start.
            }
            // A repeated CallAccepted for a session that has already left ringing falls here, so
            // media is never started twice for one room.
            currentAtAccept.status == CallSessionStatus.CONNECTING || currentAtAccept.status == CallSessionStatus.CONNECTED -> {
                val message = "CallRepository: CallAccepted received but media already started, skipping - ${accepted.callRoomId}"
                val logger = LogRegistry.DEFAULT
                if (logger.config.minLevel <= LogLevel.Info) {
                    logger.log(LogLevel.Info, message)
                }
            }
            else -> {
                // The state flips to CONNECTING before launching, so a duplicate accept that
                // arrives while media is still starting takes the branch above.
                val connectedAt = System.currentTimeMillis()
                connectedRoomId = accepted.callRoomId
                _currentCall.value =
                    currentAtAccept.copy(
                        status = CallSessionStatus.CONNECTING,
                        connectedAt = connectedAt,
                    )

                // A null parse leaves the earlier cache in place, but media is still started with
                // this accept's own parsed value, even when it is null.
                val parsedTurnServers = TurnConfigParser.parse(accepted.turnConfig)
                if (parsedTurnServers != null) {
                    cachedTurnServers = parsedTurnServers
                }

                val message = "CallRepository: CallAccepted received with TURN servers: ${parsedTurnServers?.size ?: 0} hasCiphertext=${!accepted.ciphertext.isNullOrBlank()} - ${accepted.callRoomId}"
                val logger = LogRegistry.DEFAULT
                if (logger.config.minLevel <= LogLevel.Info) {
                    logger.log(LogLevel.Info, message)
                }

                scope.launch {
                    try {
                        val currentUserId = userRepository.getUserIdValue().orEmpty()
                        // When this device is not the caller, the key is set up from the accept's
                        // ciphertext before any media flows. For the caller, a missing key only
                        // logs a warning and media starts anyway.
                        if (!currentAtAccept.callerId.isBlank() && currentAtAccept.callerId != currentUserId) {
                            ensureE2eeKeyBeforeMedia(
                                accepted.callRoomId,
                                accepted.ciphertext,
                                currentAtAccept.callerId,
                                accepted.senderDeviceId,
                            )
                        } else if (!callE2eeKeyManager.hasKey(accepted.callRoomId)) {
                            val warning = "CallRepository: caller missing media key at accept room=${accepted.callRoomId}"
                            val warnLogger = LogRegistry.DEFAULT
                            if (warnLogger.config.minLevel <= LogLevel.Warn) {
                                warnLogger.log(LogLevel.Warn, warning)
                            }
                        }
                        // Local media is left out here. getOrThrow turns a failed Result into an
                        // exception, which the catch below maps to FAILED.
                        val producerInfos = mediaCoordinator.startMediaForCall(
                            accepted.callRoomId,
                            currentAtAccept.type,
                            parsedTurnServers,
                            includeLocalMedia = false,
                            skipProducerIds = localMediaPeerIds(),
                        ).getOrThrow()
                        syncLocalMutePreferencesAfterMediaReady()
                        applyRemoteProducerMuteState(producerInfos)
                        // With no producers from the media start, fall back to the retrying consume.
                        if (producerInfos.isEmpty()) {
                            // For example, if startMediaForCall reports zero producers, remote
                            // producers are fetched with retries, and their mute state is applied
                            // as well.
                            val recovered = mediaCoordinator.consumeExistingProducersWithRetry(
                                accepted.callRoomId,
                                skipProducerIds = localMediaPeerIds(),
                            )
                            applyRemoteProducerMuteState(recovered)
                        } else {
                            mediaCoordinator.consumeExistingProducers(
                                accepted.callRoomId,
                                producerInfos,
                                skipProducerIds = localMediaPeerIds(),
                            )
                        }

                        // Only mark connected while the session for this room is still live.
                        val currentForUpdate = _currentCall.value
                            ?.takeIf { it.roomId == accepted.callRoomId }
                        // These are the end states that a late connect must not overwrite.
                        // handleBusy uses the same set.
                        val terminal = setOf(
                            CallSessionStatus.ENDED,
                            CallSessionStatus.REJECTED,
                            CallSessionStatus.FAILED,
                            CallSessionStatus.MISSED,
                            CallSessionStatus.BUSY,
                            CallSessionStatus.NOT_ALLOWED,
                        )

                        // Media setup can suspend for a long time, so the session is read again.
                        // It may have ended or moved to another room in the meantime, and in that
                        // case the connect result is only logged.
                        if (currentForUpdate == null || currentForUpdate.status in terminal) {
                            val skipMessage = "CallRepository: skip connect success \u2014 session gone/terminal room=${accepted.callRoomId} status=${currentForUpdate?.status}"
                            val skipLogger = LogRegistry.DEFAULT
                            if (skipLogger.config.minLevel <= LogLevel.Info) {
                                skipLogger.log(LogLevel.Info, skipMessage)
                            }
                        } else {
                            updateCallStatus(accepted.callRoomId, CallSessionStatus.CONNECTED)
                            val connectedMessage = "CallRepository: Call connected successfully - ${accepted.callRoomId}"
                            val connectedLogger = LogRegistry.DEFAULT
                            if (connectedLogger.config.minLevel <= LogLevel.Info) {
                                connectedLogger.log(LogLevel.Info, connectedMessage)
                            }
                        }
                    } catch (e: Exception) {
                        // Any failure in the key, media or consume steps lands here and marks the
                        // room FAILED, whatever state it is in now.
                        val errorMessage = "CallRepository: Failed to start media - ${e.message}"
                        val errorLogger = LogRegistry.DEFAULT
                        if (errorLogger.config.minLevel <= LogLevel.Error) {
                            errorLogger.log(LogLevel.Error, errorMessage)
                        }
                        updateCallStatus(accepted.callRoomId, CallSessionStatus.FAILED)
                    }
                }
            }
        }
    }

    /**
     * Unlike handleAlreadyAcceptedElsewhere, this closes the ringing call without emitting a user
     * notice.
     */
    private fun handleAcceptedByAnotherDevice(roomId: String) {
        val message = "CallRepository: call:accepted:by:another:device \u2014 close ringing room=$roomId"
        val logger = LogRegistry.DEFAULT
        if (logger.config.minLevel <= LogLevel.Info) {
            logger.log(LogLevel.Info, message)
        }
        dismissCallAnsweredOnAnotherDevice(roomId)
    }

    /**
     * Only logs, with no change to the session, notification or media.
     */
    private fun handleAlreadyAcceptedByThisDevice(roomId: String) {
        val message = "CallRepository: call:already:accepted:by:this:device \u2014 ignore room=$roomId"
        val logger = LogRegistry.DEFAULT
        if (logger.config.minLevel <= LogLevel.Info) {
            logger.log(LogLevel.Info, message)
        }
    }

    /**
     * Emits the notice before dismissing, so a collector learns why the call went away.
     */
    private fun handleAlreadyAcceptedElsewhere(roomId: String) {
        val message = "CallRepository: call:already:accepted \u2014 leave without joining room=$roomId"
        val logger = LogRegistry.DEFAULT
        if (logger.config.minLevel <= LogLevel.Info) {
            logger.log(LogLevel.Info, message)
        }
        _userNotices.tryEmit(CallRepository.CallUserNotice.AlreadyAcceptedOnAnotherDevice)
        dismissCallAnsweredOnAnotherDevice(roomId)
    }

    private fun handleBusy(
        incomingRoomId: String?,
        calleeIdFromEvent: String?,
    ) {
        // The timeout is cancelled before any check, so it stops even when the busy event is then
        // ignored.
        callTimeoutController.cancel()

        val current = _currentCall.value
        if (current == null) {
            val message = "CallRepository: call:busy with no local session room=$incomingRoomId callee=$calleeIdFromEvent"
            val logger = LogRegistry.DEFAULT
            if (logger.config.minLevel <= LogLevel.Info) {
                logger.log(LogLevel.Info, message)
            }
            return
        }

        // A null room id matches whatever session is current, while a mismatched id leaves the
        // session untouched.
        if (incomingRoomId != null && current.roomId != incomingRoomId) {
            val message = "CallRepository: call:busy ignored room=$incomingRoomId current=${current.roomId} callee=$calleeIdFromEvent"
            val logger = LogRegistry.DEFAULT
            if (logger.config.minLevel <= LogLevel.Info) {
                logger.log(LogLevel.Info, message)
            }
            return
        }

        val terminal = setOf(
            CallSessionStatus.ENDED,
            CallSessionStatus.REJECTED,
            CallSessionStatus.FAILED,
            CallSessionStatus.MISSED,
            CallSessionStatus.BUSY,
            CallSessionStatus.NOT_ALLOWED,
        )
        // A session that has already ended keeps its status, and a second busy event changes
        // nothing.
        if (current.status in terminal) {
            val message = "CallRepository: handleBusy ignored terminal status=${current.status} room=$incomingRoomId callee=$calleeIdFromEvent"
            val logger = LogRegistry.DEFAULT
            if (logger.config.minLevel <= LogLevel.Info) {
                logger.log(LogLevel.Info, message)
            }
            return
        }

        // The incoming-call notification and any pending replay for this room are cleared before
        // the state changes.
        incomingCallNotificationHandler.cancelIncomingCall(current.roomId)
        clearIncomingCallReplayIfRoom(current.roomId)

        // History records the call as REJECTED, while the live session takes the busy form built
        // by CallEventMapper.busySession.
        saveCallToHistory(current, CallStatus.REJECTED)
        _currentCall.value = CallEventMapper.busySession(current)

        // Media cleanup runs off the caller's thread, and a cleanup error is only logged.
        scope.launch {
            try {
                mediaCoordinator.cleanupMedia()
                val message = "CallRepository: Call busy, media cleaned up - room=${current.roomId} callee=$calleeIdFromEvent"
                val logger = LogRegistry.DEFAULT
                if (logger.config.minLevel <= LogLevel.Info) {
                    logger.log(LogLevel.Info, message)
                }
            } catch (e: Exception) {
                val message = "CallRepository: Failed to cleanup media on busy - ${e.message}"
                val logger = LogRegistry.DEFAULT
                if (logger.config.minLevel <= LogLevel.Error) {
                    logger.log(LogLevel.Error, message)
                }
            } finally {
                // The finally block runs whether or not cleanup threw, so the room's E2EE state is
                // always cleared. The busy session then stays current for at least 7080 ms before
                // the room-checked clear runs.
                clearCallE2ee(current.roomId)
                delay(7080)
                clearCurrentCallIfSameRoom(current.roomId)
            }
        }
    }

}
