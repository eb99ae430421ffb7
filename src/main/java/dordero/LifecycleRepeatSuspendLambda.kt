package dordero

import androidx.lifecycle.Lifecycle.Event
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that runs the given suspending block with the captured lifecycle value.
 */
class LifecycleRepeatSuspendLambda(
    private val block: suspend (Event) -> Unit,
    private val lifecycleOwner: Event
) : suspend (CoroutineScope) -> Unit {
    /**
     * This suspends until the block returns, and the scope argument is not passed on.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        block(lifecycleOwner)
    }
}
