package chat2

/**
 * Chat action that gives a message id and a progress value to seek to.
 */
internal data class ZalveRioSeek(

    val messageId: String,

    val progress: Float

) : ChatAction
