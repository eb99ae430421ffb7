/*
 * Screen action carrying a message, its destination and a display location for a confirmation.
 */
package app.groupchat

import app.messaging3.ChatDestination
import dataModel.Message

data class ShowAlreadySavedConfirm(
    val displayLocation: String,
    val message: Message,
    val destination: ChatDestination
) : GroupChatEffect
