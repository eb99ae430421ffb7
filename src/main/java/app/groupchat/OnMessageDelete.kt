/*
 * Chat action carrying a message and an optional attachment id to delete.
 */
package app.groupchat

import dataModel.Message

data class OnMessageDelete(val message: Message, val targetAttachmentId: String?) : GroupChatEvent
