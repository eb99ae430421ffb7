/*
 * Requests a lock on a chat and suspends until the matching LOCK_CHAT broadcast arrives, returning
 * that result. Blank ids are rejected early with NOT_SENT and a warning, without touching the
 * socket.
 */
package app.socket

import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings
import events.SocketEventType
import app.chat.status.SendResult
import dto.socket.ChatLockRequest

/**
 * Sends a chat lock request and waits for the LOCK_CHAT result; a blank [chatId] is not sent.
 */
internal class SendChatLockJob(
    private val chatId: String,
    private val sender: SocketMessageSender,
) {
    suspend operator fun invoke(): SendResult {
        if (chatId.isBlank()) {
            val logger = LogRegistry.logger
            if ((logger.config as LogSettings).minLevel <= LogLevel2.Warn) {
                logger.log(LogLevel2.Warn, "SocketMessageSender: sendChatLock skipped — blank chatId")
            }
            return SendResult.NOT_SENT
        }
        val payload = sender.json.encodeToString(
            ChatLockRequest.serializer(),
            ChatLockRequest(chatId),
        )
        // The trimmed chat id is the key that pairs the request with its response, so ids
        // differing only in surrounding whitespace share one key.
        return sender.sendAndAwaitResult(
            SocketEventType.CHAT_LOCK,
            payload,
            BroadcastEventType.LOCK_CHAT,
            chatId.trim(),
        )
    }
}
