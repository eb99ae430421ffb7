package dordero

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Coroutine block that collects the flow, restarting the action for every new value.
 */
class CollectLatestSuspendLambda(
    private val flow: Flow<Any?>,
    private val action: suspend (Any?) -> Unit
) : suspend (CoroutineScope) -> Unit {
    /**
     * A new value cancels the action still running for an older one; this suspends until the flow
     * completes.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collectLatest(action)
    }
}
