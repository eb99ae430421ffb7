/*
 * Holds one viewer entry: a message with one attachment, plus a display path, sender name and
 * time.
 */
package view.component.messageViews

import dataModel.Attachment
import dataModel.Message

data class ChatMediaViewerItem(
    val message: Message,
    val attachment: Attachment,
    val imagePath: String,
    val senderName: String,
    val messageTime: String
)
