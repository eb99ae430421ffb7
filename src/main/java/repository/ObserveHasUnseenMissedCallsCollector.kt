/*
 * Relays every boolean it receives to the wrapped collector, unchanged and in the same order.
 */
package repository

internal class ObserveHasUnseenMissedCallsCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Boolean>
) : kotlinx.coroutines.flow.FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        collector.emit(value)
    }
}
