/*
 * Serializable request body naming messages to delete, with scope defaulting to for_me when
 * absent.
 */
package dto.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteMessagesRequest(
    val scope: String = "for_me",
    val messages: List<MessageToDelete>
) {
    /**
     * Each entry's id is read from and written to the key message_id.
     */
    @Serializable
    data class MessageToDelete(
        @SerialName("message_id") val messageId: String
    )
}
