/*
 * The message type a payload names ("image", "VOICE"), in any case; unknown names give TEXT.
 */
package mapper

import app.chat.status.MessageType

fun messageTypeFromString(name: String): MessageType =
    MessageType.entries.firstOrNull { it.key == name.uppercase() } ?: MessageType.TEXT
