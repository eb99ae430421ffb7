/*
 * UI action that starts playing a voice message from the given file path.
 */
package app.chat

data class ZalveRioPlayAction(val messageId: String, val filePath: String) :
    UiAction {
    override fun toString(): String = "ZalveRioPlay(messageId=$messageId, filePath=$filePath)"
}
