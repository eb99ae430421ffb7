package app.messaging2

import dataModel.Attachment
import app.chat.status.MessageType

/**
 * An attachment paired with the message type it is sent as.
 */
internal data class PreparedAttachment(
    val attachment: Attachment,
    val messageType: MessageType,
)
