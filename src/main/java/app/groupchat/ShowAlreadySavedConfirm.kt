/*
 * Screen action carrying a message, its destination and a display location for a confirmation.
 */
package app.groupchat

import chat.messageactions.Destination
import dataModel.Message

data class ShowAlreadySavedConfirm(
    val displayLocation: String,
    val message: Message,
    val destination: Destination
) : ScreenAction
