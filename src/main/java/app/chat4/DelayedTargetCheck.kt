package app.chat4

// Clears the scroll target after a short delay, if it still points at targetId.
class DelayedTargetCheck(
    private val chatState: GroupChatViewModel,
    private val targetId: String
) {
    /**
     * Suspends the calling coroutine for 500 ms before checking the scroll target.
     */
    suspend fun run() {
        kotlinx.coroutines.delay(500)
        // A newer target set during the wait must not be cleared.
        if (chatState.state.scrollToMessageId == targetId) {
            chatState.updateState { it.clearScrollTarget() }
        }
    }
}
