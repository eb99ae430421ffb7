/*
 * Recomputes proximity eligibility whenever the session, audio output, local video or nearState
 * changes. Monitoring starts or stops only when the result flips, because distinctUntilChanged
 * drops repeated values.
 */
package callguard

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun ProximityController.proximityMonitor() {
    combine(
        callRepository.observeCallSession(),
        callRepository.observeAudioOutput(),
        callRepository.observeLocalVideoEnabled(),
        nearState,
    ) { session, output, localVideoEnabled, isNear ->
        proximityCondition(session, output, localVideoEnabled, isNear)
    }
        .distinctUntilChanged()
        .collect { eligible ->
            if (eligible) startMonitoring() else stopMonitoring()
        }
}
