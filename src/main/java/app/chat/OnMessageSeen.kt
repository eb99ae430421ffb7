/*
 * Event carrying a message that should be handled as seen.
 */
package app.chat

import dataModel.Message

data class OnMessageSeen(val message: Message) : AppEvent
