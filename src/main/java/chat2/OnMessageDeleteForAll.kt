/*
 * Chat action to delete a message for everyone, with an optional attachment id.
 */
package chat2

import dataModel.Message

data class OnMessageDeleteForAll(
    val message: Message,
    val targetAttachmentId: String?,
) : ChatAction
