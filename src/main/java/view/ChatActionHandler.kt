/*
 * Two function objects link UI callbacks to state: one runs a lock-dependent action and then opens
 * a conversation, the other records gesture values and reports only zoom flips.
 */
package view

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset

/** Runs the locked or unlocked action for a clicked chat, then opens the conversation. */
internal class ChatActionHandler(
    private val onPrimary: () -> Unit,
    private val onSecondary: () -> Unit,
    private val onNavigate: (ChatsEvent) -> Unit,
    private val isLocked: MutableState<Boolean>
) : (String, String?) -> Unit {
    override fun invoke(chatId: String, messageId: String?) {
        // The lock flag is read at click time, and navigation always follows the chosen action.
        if (isLocked.value) onPrimary() else onSecondary()
        onNavigate(ChatsEvent.OnClickConversation(chatId, messageId))
    }
}

/** Stores the scale and offset of a transform gesture and reports zoom state changes. */
internal class ZoomGestureHandler(
    private val scale: MutableFloatState,
    private val offset: MutableState<Offset>,
    private val isZoomed: MutableState<Boolean>,
    private val onZoomChanged: State<(Boolean) -> Unit>
) : (Float, Offset) -> Unit {
    override fun invoke(newScale: Float, newOffset: Offset) {
        scale.floatValue = newScale
        offset.value = newOffset
        // Scale must exceed 1.01 to count as zoomed, so 1.005 stays unzoomed.
        val zoomed = newScale > 1.01f
        // The listener fires only on a change: 1.0 to 2.0 reports true once, and then 2.0 to 3.0
        // reports nothing.
        if (zoomed != isZoomed.value) {
            isZoomed.value = zoomed
            onZoomChanged.value(zoomed)
        }
    }
}
