/*
 * Decrypts one inbound chat flag sync from the given sender device with the current user's
 * identifier, parses the plaintext into a chat id and an optional boolean, and passes that pair to
 * the supplied callback. handle is the single entry point, and it logs and returns early when the
 * user id is missing, when decryption throws, or when the plaintext fits neither accepted shape.
 */
package app.messaging

import app.logging.Log2 as Logging
import app.config.LogLevel2 as Severity
import app.user.CurrentUserProvider
import dataSource.socket.models.ChatFlagSyncPayload
import kotlinx.serialization.json.Json
import signal.SignalManager
import signal.toSignalDeviceId

/**
 * Decrypts an inbound chat flag sync and passes the parsed `chatId` and value to [action].
 *
 * The plaintext is either a JSON [ChatFlagSyncPayload] or `chatId|true` / `chatId|false`.
 * Failures are logged and the event is dropped.
 */
class ChatFlagEventHandler(
    val currentUserProvider: CurrentUserProvider,
    private val signalManager: SignalManager,
    private val tag: String,
    private val senderId: String,
    private val senderDeviceId: String,
    private val action: suspend (chatId: String, value: Boolean?) -> Unit
) {
    /**
     * Every early return skips action, so each call runs the callback at most once, and only with
     * a non-blank chatId.
     */
    suspend fun handle() {
        // A null saved identifier becomes an empty string, so one isEmpty check covers both
        // missing cases.
        val myUserId = currentUserProvider.savedIdentifier ?: ""
        if (myUserId.isEmpty()) {
            val message = "MessageEventHandler: $tag — myUserId unknown"
            val logger = Logging.logger
            if (logger.config.minSeverity <= Severity.Error) {
                logger.log(Severity.Error, message)
            }
            return
        }

        val senderDevId = senderDeviceId.toSignalDeviceId()
        val raw = try {
            signalManager.decrypt(myUserId, senderDevId, senderId)
        } catch (e: Exception) {
            val message = "MessageEventHandler: $tag decryption failed: ${e.message}"
            val logger = Logging.logger
            if (logger.config.minSeverity <= Severity.Error) {
                logger.log(Severity.Error, message)
            }
            return
        }

        val trimmed = raw.trim()
        // The first non-whitespace character picks the parser: "{" means JSON, and anything else
        // is read as pipe-delimited text.
        val parsed: Pair<String, Boolean?>? = if (trimmed.startsWith("{")) {
            val payload = try {
                // With ignoreUnknownKeys, payloads that carry extra fields still decode.
                val json = Json { ignoreUnknownKeys = true }
                json.decodeFromString<ChatFlagSyncPayload>(trimmed)
            } catch (e: Exception) {
                val trace = e.stackTraceToString()
                val logger = Logging.logger
                if (logger.config.minSeverity <= Severity.Error) {
                    logger.log(Severity.Error, "$trace")
                }
                null
            }
            // Only the JSON shape can deliver a null value, while the pipe shape always yields
            // true or false.
            if (payload != null && !payload.chatId.isBlank()) payload.chatId to payload.value else null
        } else {
            // With limit = 2, the text splits only at the first pipe, so "abc|true|x" gives "abc"
            // and "true|x", and the second part then fails strict parsing.
            val parts = trimmed.split('|', limit = 2)
            if (parts.size == 2) {
                val chatId = parts[0]
                if (!chatId.isBlank()) {
                    // Only exactly "true" or "false" parse, so "TRUE" or "1" give null and the
                    // event is dropped.
                    val value = parts[1].toBooleanStrictOrNull()
                    if (value != null) chatId to value else null
                } else {
                    null
                }
            } else {
                null
            }
        }

        if (parsed == null) {
            val message = "MessageEventHandler: $tag invalid plaintext shape: $raw"
            val logger = Logging.logger
            if (logger.config.minSeverity <= Severity.Warn) {
                logger.log(Severity.Warn, message)
            }
            return
        }

        action(parsed.first, parsed.second)
    }
}
