/*
 * A grouped message is an album: several photos and videos sent as one message.
 */
package app.util

import app.chat.status.MessageType
import dataModel.Message

fun isGroupedMessage(message: Message): Boolean = message.type == MessageType.ALBUM
