/*
 * Collects call session updates and turns the active-call process guard on or off to match.
 */
package repository

internal class ObserveActiveCallGuardCollector(
    private val repository: CallRepositoryImpl
) : kotlinx.coroutines.flow.FlowCollector<dataModel.CallSession?> {
    override suspend fun emit(session: dataModel.CallSession?) {
        // A session is guarded only when it is present and its status is not terminal (ended,
        // rejected, failed, missed, busy or not allowed).
        val shouldGuard = session != null &&
            session.status != dataModel.CallSessionStatus.ENDED &&
            session.status != dataModel.CallSessionStatus.REJECTED &&
            session.status != dataModel.CallSessionStatus.FAILED &&
            session.status != dataModel.CallSessionStatus.MISSED &&
            session.status != dataModel.CallSessionStatus.BUSY &&
            session.status != dataModel.CallSessionStatus.NOT_ALLOWED
        val unansweredRinging = repository.isIncomingUnansweredRinging(session)
        // Each emission calls either startGuarding or stopGuarding. For example, a session that
        // moves to ENDED, turns null or is an unanswered incoming ring stops the guard.
        if (shouldGuard && !unansweredRinging) {
            repository.activeCallProcessGuard.startGuarding()
        } else {
            repository.activeCallProcessGuard.stopGuarding()
        }
    }
}
