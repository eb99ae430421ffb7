package app.messaging

import dataModel.TypingStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * Auto-clear delay for chat typing indicator
 */
private const val TYPING_INDICATOR_CLEAR_DELAY_MS = 6_000L

/**
 * Clears the typing flag of [userId] after a delay, leaving the other entries untouched.
 */
internal class TypingIndicatorReset(
    private val owner: ChatStateStore,
    private val userId: String
) {

    suspend fun run() {
        delay(TYPING_INDICATOR_CLEAR_DELAY_MS)
        // The update reads the map after the delay, so a status set during the wait is respected.
        owner.state.update { map ->
            val current: TypingStatus? = map[userId]
            if (current?.isTyping == true) {
                // The value from getValue cannot be missing because current is non-null here. The
                // copy keeps its other fields.
                map + (userId to map.getValue(userId).copy(isTyping = false))
            } else map
        }
    }
}
