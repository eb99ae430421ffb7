package app.flow

import app.base.ContentSlot
import app.messaging.MultiFlowCollector
import kotlinx.coroutines.flow.Flow

/**
 * Suspends until the flow completes or the caller is cancelled; every emitted value goes to a
 * collector bound to this slot.
 */
suspend fun ContentSlot.FlowCollectJob(
    viewModel: Flow<*>
) {
    // Collector variant 13, bound to this slot
    viewModel.collect(MultiFlowCollector(this, 13))
}
