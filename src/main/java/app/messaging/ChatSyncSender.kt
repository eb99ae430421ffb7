/*
 * Sends one chat-level sync to the user's other devices. It reads the saved user id, lists the
 * peer devices and encrypts the same short plaintext separately for each one, then emits every
 * successful ciphertext in a single event of the configured type. The caller-supplied
 * companionBuilder turns the device and ciphertext pairs into that event's arguments. Each stage
 * that comes up empty logs a message and returns without emitting.
 */
package app.messaging

import app.logging.Log2 as AppLogger
import app.config.LogLevel2 as LogLevel
import events.SocketEventType

/**
 * Encrypts a chat sync for every linked device and emits all results
 * in a single socket event.
 */
class ChatSyncSender(
    private val syncName: String,
    private val socket: SocketMessageSender,
    private val chatId: String,
    private val flag: Boolean,
    private val messageType: SocketEventType,
    private val companionBuilder: (List<Pair<String, String>>) -> Array<Any?>,
) {
    suspend fun run() {
        // A missing identifier becomes the empty string, so the null and empty cases share one
        // early return.
        val myUserId = socket.localDataSource.getSavedIdentifier() ?: ""
        if (myUserId.isEmpty()) {
            val message = "SocketMessageSender: Skipping $syncName sync; myUserId is empty"
            if (AppLogger.config.minLevel <= LogLevel.Warn) {
                AppLogger.log(LogLevel.Warn, message)
            }
            return
        }

        val companions = socket.listPeerDevices()
        if (companions.isEmpty()) {
            val message = "SocketMessageSender: No linked devices; skipping $syncName sync"
            if (AppLogger.config.minLevel <= LogLevel.Info) {
                AppLogger.log(LogLevel.Info, message)
            }
            return
        }

        // Same plaintext is encrypted for each device; failed devices are skipped
        val plaintext = "$chatId|$flag"
        val slots = companions.mapNotNull { deviceJid ->
            val enc = socket.encryptForDevice(
                myUserId = myUserId,
                targetUserId = deviceJid,
                message = plaintext,
            ) ?: return@mapNotNull null
            Pair(deviceJid, enc)
        }

        // Reached only when every device's encryption returned null; if only some fail, the event
        // is still sent for the devices that succeeded.
        if (slots.isEmpty()) {
            val message = "SocketMessageSender: All companion encryptions failed; $syncName sync aborted"
            if (AppLogger.config.minLevel <= LogLevel.Error) {
                AppLogger.log(LogLevel.Error, message)
            }
            return
        }

        val message = "SocketMessageSender: Sending ${messageType.value} for chat $chatId, " +
            "${slots.size} companion(s), flag=$flag"
        if (AppLogger.config.minLevel <= LogLevel.Info) {
            AppLogger.log(LogLevel.Info, message)
        }
        // The builder's array is spread as varargs, so its element order becomes the event's
        // argument order.
        socket.emitEvent(messageType, *companionBuilder(slots))
    }
}
