/*
 * Defines the group chat action reporting that a message has been seen.
 */
package app.groupchat

import dataModel.Message

data class OnMessageSeen(val message: Message) : GroupChatEvent
