/*
 * Collects the IncomingCall events from the source's eventHandler and emits them in order to the
 * given collector. Events of any other type are dropped.
 */
package app.socket

import kotlinx.coroutines.flow.FlowCollector
import repository.TorleRoEvent

private class IncomingCallCollector(
    private val source: CallSocketDataSource,
) {
    suspend fun collect(collector: FlowCollector<TorleRoEvent.IncomingCall>) {
        source.eventHandler
            .asSequence()
            .filterIsInstance<TorleRoEvent.IncomingCall>()
            .toList()
            .forEach { collector.emit(it) }
    }
}
