/*
 * Feeds a StateFlow's values into a Compose produce-state scope from inside the block that repeatOnLifecycle
 * runs for lifecycle and minState.
 */
package flowstate

import androidx.compose.runtime.ProduceStateScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.messages.ordering.FlowCollectorAdapter
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 * Collects [flow] into this produce-state scope while [lifecycle] is at least in [minState],
 * switching to [context] unless it is empty.
 */
suspend fun ProduceStateScope<Any?>.produceFromFlow(
    lifecycle: Lifecycle,
    minState: Lifecycle.State,
    context: CoroutineContext,
    flow: StateFlow<Any?>
) {
    lifecycle.repeatOnLifecycle(minState) {
        // Comparing with EmptyCoroutineContext chooses the path. An empty context collects in the
        // current coroutine, while any other context, such as a dispatcher, moves collection into
        // withContext.
        if (context == EmptyCoroutineContext) {
            // Direct mode (no context switch): Key 1
            flow.collect(FlowCollectorAdapter(this@produceFromFlow, 1))
        } else {
            // Context-switch mode (withContext): Key 2
            withContext(context) {
                // A StateFlow never completes, so this collect returns only when the surrounding
                // block is cancelled.
                flow.collect(FlowCollectorAdapter(this@produceFromFlow, 2))
            }
        }
    }
}
