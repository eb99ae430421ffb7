/*
 * Turns a stream of optional call sessions into a stream of their statuses, one status for each
 * upstream value.
 */
package repository

import dataModel.CallSessionStatus

internal class ObserveCallStateFlow(
    private val unsafeTransformInlined: kotlinx.coroutines.flow.Flow<dataModel.CallSession?>
) : kotlinx.coroutines.flow.Flow<CallSessionStatus> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<CallSessionStatus>) {
        unsafeTransformInlined.collect(
            object : kotlinx.coroutines.flow.FlowCollector<dataModel.CallSession?> {
                override suspend fun emit(value: dataModel.CallSession?) {
                    // A null session is emitted as ENDED, so collectors never receive null and a
                    // cleared session reads as a finished call.
                    collector.emit(value?.status ?: CallSessionStatus.ENDED)
                }
            }
        )
    }
}
