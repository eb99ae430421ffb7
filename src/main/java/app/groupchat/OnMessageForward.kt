/*
 * Chat action to forward a message; targetAttachmentId may be null.
 */
package app.groupchat

import dataModel.Message

data class OnMessageForward(
        val message: Message,
        val targetAttachmentId: String?
) : GroupChatEvent
