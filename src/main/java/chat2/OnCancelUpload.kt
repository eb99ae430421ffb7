package chat2

/**
 * Event requesting that an attachment upload be cancelled.
 */
data class OnCancelUpload(
    val attachmentId: String?,
    val messageId: String?,
) : ChatEvent
