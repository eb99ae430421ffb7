/*
 * Keeps the active-call process guard in step with each session emission: guarding stops when
 * there is no session or its status is one of the six listed closing statuses, and starts for any
 * other status.
 */
package repository

import dataModel.CallSession
import dataModel.CallSessionStatus
import kotlinx.coroutines.flow.FlowCollector

/** Active-call process guard for session lifecycle. */
internal class ActiveCallGuardCollector(
    private val callRepository: CallRepositoryImpl,
) : FlowCollector<CallSession?> {
    override suspend fun emit(value: CallSession?) {
                when {
                    // A null session counts as a closed call, so clearing the session also stops
                    // guarding.
                    value == null || value.status in listOf(
                        CallSessionStatus.ENDED,
                        CallSessionStatus.REJECTED,
                        CallSessionStatus.FAILED,
                        CallSessionStatus.MISSED,
                        CallSessionStatus.BUSY,
                        CallSessionStatus.NOT_ALLOWED,
                    ) -> callRepository.activeCallProcessGuard.stopGuarding()
                    else -> callRepository.activeCallProcessGuard.startGuarding()
                }
    }
}
