/*
 * Chat action to save a message to a destination, with a forceResave flag.
 */
package app.groupchat

import app.messaging3.ChatDestination
import dataModel.Message

data class OnMessageSave(
        val message: Message,
        val destination: ChatDestination,
        val forceResave: Boolean
) : GroupChatEvent
