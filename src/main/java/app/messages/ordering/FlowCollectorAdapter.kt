/*
 * Hands every value of a collected flow to a Compose produce-state scope, so the produced state
 * always shows the flow's latest value. kind names the collect path that built it (1: in the
 * caller's coroutine, 2: inside withContext); both store the value the same way.
 */
package app.messages.ordering

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.flow.FlowCollector

class FlowCollectorAdapter(
    private val scope: ProduceStateScope<Any?>,
    val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        scope.value = value
    }
}
