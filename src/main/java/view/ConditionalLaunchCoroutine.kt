/*
 * Starts a device-lock check only when the home state has authentication pending; otherwise invoke
 * does nothing.
 */
package view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lock.ListMembersEventScope

class ConditionalLaunchCoroutine(
    private val settings: HomeState,
    private val onComplete: (Any) -> Unit,
    private val scope: CoroutineScope,
    private val manager: ListMembersEventScope,
) {
    suspend operator fun invoke() {
        if (settings.pendingLockAuth) {
            onComplete(ClearSelectionAction)
            // Handed on as onDone, which AuthCheckCoroutine passes to checkAndAuthenticate as its
            // success callback.
            val callback = ScreenSelectAction(onComplete, 10)
            val fabSize = FabSize
            // Device lock check runs in its own coroutine
            scope.launch {
                AuthCheckCoroutine(manager, onComplete, callback, null)()
            }
        }
    }
}
