/*
 * ChatEvent asking to save a message to a destination, with a flag to force a resave.
 */
package app.chat4

import app.messaging3.ChatDestination
import dataModel.Message

data class OnMessageSave(
    val message: Message,
    val destination: ChatDestination,
    val forceResave: Boolean
) : ChatEvent
