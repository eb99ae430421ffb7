/*
 * Chat action asking to retry the upload of one attachment, by ID.
 */
package app.groupchat

data class RetryUploadAction(val attachmentId: String) : GroupChatEvent {
    override fun toString(): String = "OnRetryUpload(attachmentId=$attachmentId)"
}
