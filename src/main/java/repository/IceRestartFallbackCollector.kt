/*
 * Responds to an exhausted ICE restart for the current call and picks one of three outcomes from
 * the transport state. With ICE fully connected and live transports, it only promotes the session
 * to CONNECTED. With live transports alone, it marks the call reconnecting and retries the short
 * ICE path after two seconds. Otherwise it schedules a full media reconnect.
 */
package repository

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import dataModel.CallSessionStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Handles an exhausted ICE restart: settles on CONNECTED, retries the short path or schedules a full media reconnect. */
internal class IceRestartFallbackCollector(
    private val callRepository: CallRepositoryImpl,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
                val current = callRepository._currentCall.value ?: return
                if (!callRepository.isRecoverableCallStatus(current.status)) return
                if (callRepository.callMediaManager.isFullyIceConnected() &&
                    callRepository.callMediaManager.hasLiveTransports()
                ) {
                    val message = "CallRepository: ignore ice_restart_exhausted — " +
                        "ICE already connected room=${current.roomId}"
                    val logger = Logger
                    // The message is always built, but it reaches processLog only when Info is at
                    // or above the configured minimum severity.
                    if (logger.config.minSeverity.compareTo(Severity.Info) <= 0) {
                        logger.processLog(Severity.Info, logger.tag, null, message)
                    }
                    // Reading the session again and matching the room id stops the promotion from
                    // touching a call other than the one first read.
                    val refreshed = callRepository._currentCall.value ?: return
                    if (refreshed.roomId == current.roomId &&
                        refreshed.status != CallSessionStatus.CONNECTED &&
                        callRepository.callMediaManager.isRemoteMediaFlowing() != false
                    ) {
                        callRepository._currentCall.value = refreshed.copy(status = CallSessionStatus.CONNECTED)
                        callRepository.cancelReconnectGrace(reason = "ice_already_connected")
                    }
                    return
                }
                if (callRepository.callMediaManager.hasLiveTransports()) {
                    val message = "CallRepository: ICE-only — restart:ice exhausted but transports live; " +
                        "retry short path room=${current.roomId}"
                    val logger = Logger
                    if (logger.config.minSeverity.compareTo(Severity.Info) <= 0) {
                        logger.processLog(Severity.Info, logger.tag, null, message)
                    }
                    callRepository.markReconnecting(current.roomId, reason = "ice_restart")
                    // The retry runs in the repository scope after 2000 ms and is skipped if an
                    // ICE restart is in flight by then, so emit returns at once.
                    callRepository.scope.launch {
                        delay(2_000)
                        if (callRepository.callMediaManager.isIceRestartInFlight()) return@launch
                        callRepository.tryShortIceReconnect(current.roomId)
                    }
                    return
                }
                val message = "CallRepository: restart:ice exhausted — full reconnect room=${current.roomId}"
                val logger = Logger
                if (logger.config.minSeverity.compareTo(Severity.Info) <= 0) {
                    logger.processLog(Severity.Info, logger.tag, null, message)
                }
                callRepository.scheduleFullMediaReconnect(current.roomId, reason = "ice_restart_exhausted")
    }
}
