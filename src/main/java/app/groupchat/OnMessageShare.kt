/*
 * Defines the group chat action to share a message, optionally targeting one attachment.
 */
package app.groupchat

import dataModel.Message

data class OnMessageShare(val message: Message, val targetAttachmentId: String?) : GroupChatEvent
