/*
 * UI action that pauses playback of one voice message.
 */
package app.chat

data class ZalveRioPauseAction(val messageId: String) : UiAction {
    override fun toString(): String = "ZalveRioPause(messageId=$messageId)"
}
