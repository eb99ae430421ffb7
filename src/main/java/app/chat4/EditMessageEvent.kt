/*
 * Chat event carrying one message; equality and hashing come from it.
 */
package app.chat4

import dataModel.Message

data class EditMessageEvent(val message: Message) : ChatEvent
