package app.chat4

/** Voice-note playback control for the message with [messageId]. */
data class PlaybackPauseEvent(val messageId: String) : ChatEvent {
    /**
     * Prints the label ZalveRioPause instead of the data-class default.
     */
    override fun toString(): String = "ZalveRioPause(messageId=$messageId)"
}
