package repository

import dataModel.CallSession
import dataModel.CallSessionStatus
import kotlinx.coroutines.flow.FlowCollector

/** A missing session or status is reported as ENDED. */
internal class CallStatusCollector(
    private val downstream: FlowCollector<CallSessionStatus>,
) : FlowCollector<CallSession?> {
    override suspend fun emit(value: CallSession?) {
        // A null session reports ENDED, so downstream never receives null.
        val status = value?.status ?: CallSessionStatus.ENDED
        downstream.emit(status)
    }
}
