package app.messaging

import kotlinx.coroutines.flow.FlowCollector
import repository.TorleRoEvent

/** Drains the pending incoming calls and emits each of them to the collector. */
class IncomingCallCollector(
    private val owner: CallSocketDataSource,
) {
    suspend fun collect(collector: FlowCollector<TorleRoEvent.IncomingCall>) {
        // Drains until poll returns null, so calls queued while emitting wait for the next
        // collect.
        val pendingCalls = generateSequence { owner.eventRouter.pendingIncomingCalls.poll() }.toList()
        for (call in pendingCalls) {
            collector.emit(call)
        }
    }
}
