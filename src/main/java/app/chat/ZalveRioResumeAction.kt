/*
 * UI action that resumes paused playback of one voice message.
 */
package app.chat

data class ZalveRioResumeAction(val messageId: String) : UiAction {
    override fun toString(): String = "ZalveRioResume(messageId=$messageId)"
}
