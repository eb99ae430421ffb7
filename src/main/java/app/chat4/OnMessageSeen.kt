/*
 * ChatEvent that carries a single message reported as seen.
 */
package app.chat4

import dataModel.Message

data class OnMessageSeen(
    val message: Message
) : ChatEvent
