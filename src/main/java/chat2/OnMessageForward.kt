/*
 * Chat action carrying a message to forward and an optional attachment id.
 */
package chat2

import dataModel.Message

data class OnMessageForward(
    val message: Message,
    val targetAttachmentId: String?,
) : ChatAction
