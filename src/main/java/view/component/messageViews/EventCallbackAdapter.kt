/*
 * Turns a two-argument callback into typed chat events. The integer type fixed at construction
 * decides how the untyped pair is cast and which event object is passed to onEvent. A cast throws
 * when the pair does not fit the chosen type.
 */
package view.component.messageViews

import androidx.compose.ui.input.pointer.PointerInputChange
import app.chat.OnScrollToMessage
import app.chat.OnLocationMessageClick
import app.chat.ZalveRioPlayAction
import app.chat.OnWaveformLoaded
import chat2.ScrollToMessage as GroupOnScrollToMessage
import view.newChat.OnSendInvite

private class EventCallbackAdapter(
    private val type: Int,
    private val onEvent: (Any?) -> Unit
) {
    /**
     * Example: type 1 called with (52.5, 13.4) sends OnLocationMessageClick(latitude = 52.5,
     * longitude = 13.4).
     */
    operator fun invoke(t: Any?, u: Any?) {
        when (type) {
            0 -> {
                // Type 0 requires a String message id but allows a null attachment id.
                val messageId = t as String
                val attachmentId = u as String?
                onEvent(
                    OnScrollToMessage(
                        messageId = messageId,
                        attachmentId = attachmentId
                    )
                )
            }

            1 -> {
                val lat = t as Double
                val lng = u as Double
                onEvent(OnLocationMessageClick(latitude = lat, longitude = lng))
            }

            2 -> {
                val messageId = t as String
                val filePath = u as String
                onEvent(ZalveRioPlayAction(messageId = messageId, filePath = filePath))
            }

            3 -> {
                val uploadId = t as String
                val waveform = u as List<*>
                onEvent(OnWaveformLoaded(uploadId = uploadId, waveform = waveform))
            }

            4 -> {
                // Types 4 and 5 ignore t and send nothing when no reply id is given.
                val replyToMessageId = u as String?
                if (replyToMessageId != null) {
                    // Scroll to the replied-to message in a direct chat
                    onEvent(OnScrollToMessage(messageId = replyToMessageId, attachmentId = null))
                }
            }

            5 -> {
                val replyToMessageId = u as String?
                if (replyToMessageId != null) {
                    // Scroll to the replied-to message in a group chat
                    onEvent(GroupOnScrollToMessage(messageId = replyToMessageId, attachmentId = null))
                }
            }

            6 -> {
                val phoneNumber = t as String
                val message = u as String
                onEvent(OnSendInvite(phoneNumber = phoneNumber, message = message))
            }

            // Type 7 treats the pair as a drag: the pointer change is consumed so other handlers
            // skip it, and only the Float delta is passed on.
            7 -> {
                val change = t as PointerInputChange
                val delta = u as Float
                change.consume()
                onEvent(delta)
            }

            else -> {
                // Any type outside 0 to 7 takes this same drag path.
                val change = t as PointerInputChange
                val delta = u as Float
                change.consume()
                onEvent(delta)
            }
        }
    }
}
