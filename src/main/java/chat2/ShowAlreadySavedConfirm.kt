/*
 * Event carrying a message, its chat destination and a display location string.
 */
package chat2

import app.messaging3.ChatDestination
import dataModel.Message

internal data class ShowAlreadySavedConfirm(
    val displayLocation: String,
    val message: Message,
    val destination: ChatDestination,
) : ChatEvent
