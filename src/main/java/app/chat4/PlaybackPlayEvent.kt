package app.chat4

data class PlaybackPlayEvent(
    val messageId: String,
    val filePath: String
) : ChatEvent {
    /**
     * Prints the label ZalveRioPlay with both fields, replacing the default.
     */
    override fun toString(): String = "ZalveRioPlay(messageId=$messageId, filePath=$filePath)"
}
