/*
 * Passes chatId, messageId and MessageStatus.SENDING to the owner's
 * messageDataBase.resolveDisplayName, then adds messageId to editedMessageIds.
 */
package app.socket

import app.chat.status.MessageStatus

private class OutboundEnqueueCoroutine(
    private val owner: GroupMessagingEventHandler,
    private val chatId: String,
    private val messageId: String,
) {
    suspend fun run() {
          (owner.messageDataBase).resolveDisplayName(
              chatId,
              messageId,
              MessageStatus.SENDING,
          )
            owner.editedMessageIds.add(messageId)
        }
    }
