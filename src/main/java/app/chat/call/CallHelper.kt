/*
 * Tells whether a CALL message carries a readable call payload, so that broken call logs stay out
 * of the chat and its counts.
 */
package app.chat.call

import dataModel.CallMessageContent
import dataModel.Message

object CallHelper {
    fun isValid(message: Message): Boolean =
        CallMessageContent.fromJson(message.content)?.callId?.isNotBlank() == true
}
