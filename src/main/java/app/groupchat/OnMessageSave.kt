/*
 * Chat action to save a message to a destination, with a forceResave flag.
 */
package app.groupchat

import chat.messageactions.SaveDestination
import dataModel.Message

data class OnMessageSave(
        val message: Message,
        val destination: SaveDestination,
        val forceResave: Boolean
) : ChatAction2
