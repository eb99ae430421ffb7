/*
 * Turns a two-argument call into a one-argument callback, and the fixed kind decides how the pair
 * is cast and what is forwarded. Some kinds forward a raw value: a URL, or a Float after consuming
 * the pointer change. Others wrap the arguments in a ScrollToMessage, OnScrollToMessage,
 * OnLocationMessageClick, ZalveRioPlay, SaveWaveformEvent or OnSendInvite object. Each cast is
 * unchecked against kind, so a mismatched argument throws ClassCastException before callback runs.
 */
package view

import androidx.compose.ui.input.pointer.PointerInputChange
import chat2.ScrollToMessage
import chat2.SaveWaveformEvent
import chat2.ZalveRioPlay
import chat2.OnLocationMessageClick
import app.chat.OnScrollToMessage
import view.newChat.OnSendInvite

/**
 * kind never changes after construction, and any value outside 0 to 8 falls to the invite branch,
 * which needs two non-null strings.
 */
class CallbackAdapter(val callback: (Any?) -> Unit, val kind: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // A null URL is dropped, so callback never receives null from kind 0.
                val url = p1 as String?
                if (url != null) callback(url)
            }
            1 -> {
                val change = p1 as PointerInputChange
                val payloadFloat = p2 as Float
                // The Float cast on the line above runs first, so a bad payload throws before the
                // change is marked consumed; consuming tells other pointer handlers the event is
                // used.
                change.consume()
                callback(payloadFloat)
            }
            2 -> {
                val change = p1 as PointerInputChange
                val payloadFloat = p2 as Float
                change.consume()
                callback(payloadFloat)
            }
            3 -> {
                val messageId = p1 as String
                // A null original id is passed through unchanged into ScrollToMessage.
                val originalId = p2 as String?
                callback(ScrollToMessage(messageId, originalId))
            }
            4 -> {
                val lat = p1 as Double
                val lng = p2 as Double
                callback(OnLocationMessageClick(lat, lng))
            }
            5 -> {
                val messageId = p1 as String
                val filePath = p2 as String
                callback(ZalveRioPlay(messageId, filePath))
            }
            6 -> {
                val uploadId = p1 as String
                val waveform = p2 as List<*>
                callback(SaveWaveformEvent(uploadId, waveform))
            }
            7 -> {
                // Only the second argument is forwarded, as the scroll target with null as its
                // second value; a null second argument produces no callback at all.
                val navigateToId = p1 as String?
                val originalId = p2 as String?
                if (originalId != null) callback(ScrollToMessage(originalId, null))
            }
            8 -> {
                // Same handling as kind 7, but the id is wrapped in OnScrollToMessage.
                val navigateToId = p1 as String?
                val originalId = p2 as String?
                if (originalId != null) callback(OnScrollToMessage(originalId, null))
            }
            else -> {
                // Both values must be non-null strings or the cast throws.
                val phoneNumber = p1 as String
                val message = p2 as String
                callback(OnSendInvite(phoneNumber, message))
            }
        }
    }
}
