/*
 * A ChatEvent carrying the message that was clicked.
 */
package app.chat4

import dataModel.Message

data class OnMessageClick(val message: Message) : ChatEvent
