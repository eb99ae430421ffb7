package app.chat4

data class PlaybackSeekEvent(
    val messageId: String,
    val progress: Float
) : ChatEvent {
    /**
     * Prints the label ZalveRioSeek; progress appears exactly as stored.
     */
    override fun toString(): String = "ZalveRioSeek(messageId=$messageId, progress=$progress)"
}
