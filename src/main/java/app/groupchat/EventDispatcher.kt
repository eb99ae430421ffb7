/*
 * Routes a SettingsHolder event to the view model, sending SettingsMessage to emitMessage and
 * ErrorMessage to emitShowMessage.
 */
package app.groupchat

import app.model.ErrorMessage
import app.model.SettingsHolder
import app.model.SettingsMessage

class EventDispatcher(
    private val handler: GroupChatViewModel
) {
    suspend fun dispatch(event: SettingsHolder) {
        when (event) {
            is SettingsMessage -> handler.emitMessage(event)
            is ErrorMessage -> handler.emitShowMessage(event)
        }
    }
}
