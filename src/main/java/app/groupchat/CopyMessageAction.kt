/*
 * Chat action carrying the message the user chose to copy.
 */
package app.groupchat

import dataModel.Message

data class CopyMessageAction(val message: Message) : GroupChatEvent {
    override fun toString(): String = "OnCopyTheMessage(message=$message)"
}
