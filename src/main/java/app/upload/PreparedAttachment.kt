package app.upload

import app.chat.status.MessageType
import dataModel.Attachment

/**
 * Pairs an attachment with the message type it is sent as.
 */
data class PreparedAttachment(
  val attachment: Attachment,
  val messageType: MessageType,
)
