/*
 * Chat event asking to upload the attachment with this id again.
 */
package app.chat

data class OnRetryUpload (val attachmentId: String): ChatEvent {
}
