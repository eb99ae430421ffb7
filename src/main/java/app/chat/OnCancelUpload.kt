/*
 * Chat event naming the upload to cancel (an attachment of the message, which cancels the message's
 * whole upload), or, with no attachment, the unsent message to remove; either id may be null.
 */
package app.chat

data class OnCancelUpload(val attachmentId: String?, val messageId: String?) : ChatEvent
