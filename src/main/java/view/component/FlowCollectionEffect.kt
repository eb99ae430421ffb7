/*
 * Marks AppUpdatePopExitTransition as started and running, then suspends until the given flow
 * completes. If the transition was neither interrupted nor finished by then, it calls the current
 * callback from stateRef. The transition is reset on every exit path.
 */
package view.component

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.CancellationException

class FlowCollectionEffect(
    private val stateRef: State<() -> Unit>
) {
    suspend operator fun invoke(flow: Flow<Any?>) {
        AppUpdatePopExitTransition.started = true
        AppUpdatePopExitTransition.running = true
        AppUpdatePopExitTransition.update()
        try {
            flow.collect(NoOpFlowCollector)

            if (!AppUpdatePopExitTransition.interrupted && !AppUpdatePopExitTransition.finished) {
                // The callback is read only after collection ends, so it is the newest one stored,
                // not the one present when collection began.
                val onEvent = stateRef.value
                onEvent()
            }
        } catch (e: CancellationException) {
            // Cancellation ends the collection, resets the transition and is rethrown.
            AppUpdatePopExitTransition.reset()
            throw e
        } catch (e: Throwable) {
            AppUpdatePopExitTransition.reset()
            throw e
        }
        // Reached only after normal completion. Any other error resets at
        // the earlier catch before rethrowing, so each path resets exactly once.
        AppUpdatePopExitTransition.reset()
    }
}
