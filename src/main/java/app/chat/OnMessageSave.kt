/*
 * Event asking to save a message to a chosen target, optionally forcing resave.
 */
package app.chat

import chat.messageactions.MessageActionTarget
import dataModel.Message

data class OnMessageSave(
    val message: Message,
    val destination: MessageActionTarget,
    val forceResave: Boolean
) : AppEvent
