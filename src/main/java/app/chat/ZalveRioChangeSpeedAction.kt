/*
 * UI action that changes the playback speed of one voice message.
 */
package app.chat

data class ZalveRioChangeSpeedAction(val messageId: String) : UiAction {
    override fun toString(): String = "ZalveRioChangeSpeed(messageId=$messageId)"
}
