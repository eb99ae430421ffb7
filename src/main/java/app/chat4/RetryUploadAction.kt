/*
 * Event carrying an attachment id, printed by toString under the name OnRetryUpload.
 */
package app.chat4

data class RetryUploadAction(val attachmentId: String) : ChatEvent {
    override fun toString(): String = "OnRetryUpload(attachmentId=$attachmentId)"
}
