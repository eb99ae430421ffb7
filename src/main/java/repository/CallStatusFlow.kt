/*
 * Turns a stream of nullable sessions into a stream of statuses by wrapping each downstream
 * collector in a CallStatusCollector.
 */
package repository

import dataModel.CallSession
import dataModel.CallSessionStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits the status of each session from [source]. */
internal class CallStatusFlow(
    private val source: Flow<CallSession?>,
) : Flow<CallSessionStatus> {
    override suspend fun collect(collector: FlowCollector<CallSessionStatus>) {
        // Each collect call starts its own collection of source.
        source.collect(CallStatusCollector(collector))
    }
}
