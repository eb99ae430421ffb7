/*
 * For each pending chat id, takes that chat's lock, refreshes its messages when a last-seen id
 * exists, and upserts the chat row with a preview text and a delivery status taken from the
 * resolved message. The finally block then clears the shared sync state, whether or not the loop
 * finished.
 */
package app.socket

import app.chat.status.MessageStatus
import app.media.MediaHelper
import dataModel.Message
import kotlinx.coroutines.sync.withLock

private suspend fun MessageEventHandler.sendPendingMessages(
    pendingChatIds: List<String>,
    messageMap: HashMap<String, Message>
) {
    try {
        val accessToken = sessionProvider.getSecondaryToken()
        for (chatId in pendingChatIds) {
            val mutex = getChatLock(chatId)
            mutex.withLock {
                if (lastSeenMessageIds[chatId] != null) {
                    fetchMessages(chatId)
                }
                // A chat with no entry in messageMap is skipped; return@withLock leaves only this
                // chat's block, so the loop goes on.
                val message = messageMap[chatId] ?: return@withLock
                val resolved = resolveMessage(message)
                // Status is kept only when the sender is null, empty or equal to the token; any
                // other sender gives null.
                val deliveryStatus = if (
                    resolved.senderId.isNullOrEmpty() || resolved.senderId == accessToken
                ) {
                    resolved.status
                } else {
                    null
                }
                // Chat list preview text shown for a deleted last message.
                val preview = if (resolved.status == MessageStatus.DELETED) {
                    "\u0627\u06cc\u0646 \u067e\u06cc\u0627\u0645 \u062d\u0630\u0641 \u0634\u062f\u0647 \u0627\u0633\u062a"
                } else {
                    // Non-deleted messages get a label built from their type and content.
                    MediaHelper.getDisplayLabel(resolved.type, resolved.content)
                }
                chatRepository.upsertChat(
                    chatId = chatId,
                    lastMessageId = resolved.id,
                    deliveryStatus = deliveryStatus,
                    lastMessageText = preview,
                    null,
                    0,
                )
            }
        }
    } finally {
        // Runs even when the token call, a fetch or an upsert throws.
        dirtyChatIds.clear()
        inFlightIds.clear()
        chatStates.clear()
        chatCursors.clear()
        // Resets only from exactly 2; for example, a count of 1 or 3 is left as it is.
        pendingSaveCount.compareAndSet(2, 0)
        fetchingMissingMessages.set(false)
        closed.set(false)
        // Backfill restarts under the lock, and only while the tile cache still holds entries.
        synchronized(lock) {
            if (chatTileCache.isNotEmpty()) {
                restartBackfill()
            }
        }
    }
}
