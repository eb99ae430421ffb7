/*
 * Event carrying a message that should be handled as seen.
 */
package app.chat

import view.AppEvent
import dataModel.Message

data class OnMessageSeen(val message: Message) : AppEvent
