/*
 * Chat event asking to cancel an upload; either id may be null.
 */
package app.chat4

data class OnCancelUpload(
    val attachmentId: String?,
    val messageId: String?
) : ChatEvent
