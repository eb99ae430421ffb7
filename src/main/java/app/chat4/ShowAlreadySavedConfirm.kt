/*
 * MapLocation holding a display location, a message and a destination for an already-saved
 * confirmation.
 */
package app.chat4

import app.messaging3.ChatDestination
import dataModel.Message

data class ShowAlreadySavedConfirm(
    val displayLocation: String,
    val message: Message,
    val destination: ChatDestination
) : MapLocation
