package app.chat4

data class PlaybackResumeEvent(val messageId: String) : ChatEvent {
    /**
     * Prints the label ZalveRioResume instead of the data-class default.
     */
    override fun toString(): String = "ZalveRioResume(messageId=$messageId)"
}
