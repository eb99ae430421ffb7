/*
 * Event asking to save a message to a chosen target, optionally forcing resave.
 */
package app.chat

import view.AppEvent
import app.messaging3.ChatDestination
import dataModel.Message

data class OnMessageSave(
    val message: Message,
    val destination: ChatDestination,
    val forceResave: Boolean
) : AppEvent, UiAction
