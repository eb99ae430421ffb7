/*
 * Chat action reporting that a single message has been seen.
 */
package chat2

import dataModel.Message

data class OnMessageSeen(
    val message: Message,
) : ChatAction
