/*
 * Handles an encrypted chat folder sync event from a raw JSON payload. It parses the outer event,
 * drops echoes from this device, decrypts the ciphertext with the sender's device id, parses the
 * plaintext and passes it to the repository. Each failure logs and returns early. onComplete runs
 * once on every path.
 */
package app.socket

import app.config.LogLevel2
import app.config.LogRegistry
import dataModel.ChatFolderSyncPlaintext
import dto.socket.ChatFolderSyncEvent
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import signal.toSignalDeviceId

class ChatFolderSyncHandler(
    private val rawPayload: String,
    private val repository: MessageEventHandler,
    private val onComplete: () -> Unit,
) {
    /**
     * The whole body sits in try/finally, so onComplete runs after every early return. It also
     * runs when handleFolderSync throws, and that exception still propagates to the caller.
     */
    suspend fun handle() {
        try {
            val event = try {
                // Unknown keys are ignored, so extra fields in the payload do not fail parsing.
                // Any parse exception turns into null.
                Json { ignoreUnknownKeys = true }.decodeFromString<ChatFolderSyncEvent>(rawPayload)
            } catch (e: Exception) {
                e.printStackTrace()
                if (LogRegistry.logger.config.minLevel <= LogLevel2.Error) {
                    LogRegistry.logger.log(LogLevel2.Error, Unit.toString())
                }
                null
            }
            if (event == null) {
                val message = "MessageEventHandler: Failed to parse CHAT_FOLDER_SYNC: $rawPayload"
                if (LogRegistry.logger.config.minLevel <= LogLevel2.Warn) {
                    LogRegistry.logger.log(LogLevel2.Warn, message)
                }
                return
            }
            // The sender id is trimmed, and an id made only of whitespace is rejected.
            val origin = event.senderDeviceId.trim()
            if (origin.isEmpty()) {
                if (LogRegistry.logger.config.minLevel <= LogLevel2.Error) {
                    LogRegistry.logger.log(LogLevel2.Error, "MessageEventHandler: CHAT_FOLDER_SYNC missing senderDeviceId")
                }
                return
            }
            // When no token is stored, my is empty, so no event is ever treated as an echo.
            val my = repository.userSession.getStoredToken()?.trim().orEmpty()
            // Skip the echo of a sync this device sent itself.
            if (my.isNotEmpty() && origin == my) {
                if (LogRegistry.logger.config.minLevel <= LogLevel2.Info) {
                    LogRegistry.logger.log(
                        LogLevel2.Info,
                        "MessageEventHandler: CHAT_FOLDER_SYNC skip — originating echo (await CHAT_FOLDER_SYNC_ACK)",
                    )
                }
                return
            }
            // Decryption needs this user id, so the event is dropped when it is unknown.
            val myUserId = repository.userSession.getSecondaryToken().orEmpty()
            if (myUserId.isEmpty()) {
                if (LogRegistry.logger.config.minLevel <= LogLevel2.Error) {
                    LogRegistry.logger.log(LogLevel2.Error, "MessageEventHandler: CHAT_FOLDER_SYNC — myUserId unknown")
                }
                return
            }
            val plainJson = try {
                // Any decrypt exception ends handling, with its message logged and the event
                // dropped.
                repository.signalManager.decrypt(myUserId, origin.toSignalDeviceId(), event.ciphertext)
            } catch (e: Exception) {
                val message = "MessageEventHandler: CHAT_FOLDER_SYNC decrypt failed: ${e.message}"
                if (LogRegistry.logger.config.minLevel <= LogLevel2.Error) {
                    LogRegistry.logger.log(LogLevel2.Error, message)
                }
                return
            }
            val plaintext = try {
                // The decrypted text goes through the same lenient parser as the outer event.
                Json { ignoreUnknownKeys = true }.decodeFromString<ChatFolderSyncPlaintext>(plainJson)
            } catch (e: Exception) {
                e.printStackTrace()
                if (LogRegistry.logger.config.minLevel <= LogLevel2.Error) {
                    LogRegistry.logger.log(LogLevel2.Error, Unit.toString())
                }
                null
            }
            if (plaintext == null) {
                val message = "MessageEventHandler: CHAT_FOLDER_SYNC plaintext parse failed (length ${plainJson.length})"
                if (LogRegistry.logger.config.minLevel <= LogLevel2.Warn) {
                    LogRegistry.logger.log(LogLevel2.Warn, message)
                }
                return
            }
            repository.handleFolderSync(plaintext)
        } finally {
            onComplete()
        }
    }
}
