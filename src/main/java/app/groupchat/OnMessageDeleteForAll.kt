/*
 * Chat action carrying a message and an optional attachment id, to delete for all.
 */
package app.groupchat

import dataModel.Message

data class OnMessageDeleteForAll(val message: Message, val targetAttachmentId: String?) : GroupChatEvent
