/*
 * Chat action to save a message to a destination, optionally forcing a resave.
 */
package chat2

import app.messaging3.ChatDestination
import dataModel.Message

data class OnMessageSave(
    val message: Message,
    val destination: ChatDestination,
    val forceResave: Boolean
) : ChatAction
