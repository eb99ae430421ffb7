/*
 * Waits 500 ms, then clears pending reads in the chat state.
 */
package app.chat4

class DelayedRefreshAction(
    private val chatState: GroupChatViewModel
) {
    suspend fun run() {
        kotlinx.coroutines.delay(500)
        chatState.updateState { it.clearPendingReads() }
    }
}
