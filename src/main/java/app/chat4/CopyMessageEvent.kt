/*
 * Chat event carrying one message; toString labels it OnCopyTheMessage.
 */
package app.chat4

import dataModel.Message

data class CopyMessageEvent(val message: Message) : ChatEvent {
    override fun toString(): String = "OnCopyTheMessage(message=$message)"
}
