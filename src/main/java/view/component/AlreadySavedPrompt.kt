/*
 * Carries the location text, message and destination for an already-saved prompt.
 */
package view.component

import dataModel.Message
import app.messaging3.ChatDestination

data class AlreadySavedPrompt(val displayLocation : String, val message : Message, val destination : ChatDestination)
