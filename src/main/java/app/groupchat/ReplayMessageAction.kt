/*
 * Chat action carrying the message the user chose to reply to.
 */
package app.groupchat

import dataModel.Message

data class ReplayMessageAction(val message: Message) : GroupChatEvent {
    override fun toString(): String = "OnReplayTheMessage(message=$message)"
}
