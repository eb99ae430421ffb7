package dordero

import androidx.lifecycle.q_2
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that runs the given suspending block with the captured lifecycle value.
 */
class LifecycleRepeatSuspendLambda(
    private val block: suspend (q_2) -> Unit,
    private val lifecycleOwner: q_2
) : suspend (CoroutineScope) -> Unit {
    /**
     * This suspends until the block returns, and the scope argument is not passed on.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        block(lifecycleOwner)
    }
}
