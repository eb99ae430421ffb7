/*
 * Encrypts payloads for one recipient device at a time with Signal sessions, building a session
 * from a fetched prekey bundle when none exists. It also buffers seen acknowledgements per
 * (chatId, userId) and writes them to the message repository as receipt cursors. queueSeenAck adds
 * ids under pendingSeenMutex and relaunches a single drain job on the IO scope. That job snapshots
 * and clears the buffers, then writes them under sessionMutex. Peer device lookups poll
 * DeviceRegistry every 100 ms until ids appear or a deadline passes, after recording the chat type
 * as DIRECT.
 */
package app.messaging

import monitor.Analytics
import monitor.NoOpLogger
import datasource.UserLocalDataSource
import app.chat.status.MessageStatus
import events.SocketEventType
import app.sync.ArchiveRepositoryHolder
import app.chat.sync.MessageRepository
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import dataModel.Message
import dataSource.socket.models.SendMessageData
import entity.ResultState
import io.socket.client.Socket
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import org.koin.core.context.GlobalContext
import repository.SignalRepository
import signal.OneTimePreKey
import signal.PreKeyBundle
import signal.SignalManager
import signal.toSignalDeviceId

/**
 * Socket, connection state and the active chat id are passed as lambdas and read on each use, so
 * every call sees their current values.
 */
class SocketMessageSender(
    private val signalManager: SignalManager,
    private val signalRepository: SignalRepository,
    private val messageDataBase: MessageRepository,
    private val chatDataBase: ArchiveRepositoryHolder,
    private val localDataSource: UserLocalDataSource,
    private val socketProvider: () -> Socket?,
    private val connectionChecker: () -> Boolean,
    private val activeChatIdProvider: () -> String?

) {

    /**
     * The SupervisorJob keeps a failed drain job from cancelling the scope, so later queueSeenAck
     * calls can still launch drains.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val json = Json {  }

    /**
     * Kermit's minimum severity is checked before processLog, so messages below the threshold are
     * dropped here; the text is still built by the caller.
     */
    private fun logMessage(level: Severity, text: String) {
        val logger = Logger
        val threshold = logger.config.minSeverity
        if (threshold <= level) {
            logger.processLog(level, logger.tag, null, text)
        }
    }

    // ── Signal encryption helpers ────────────────────────────────────────

    private suspend fun buildEnvelope(
        plaintext: String,
        senderId: String,
        senderDeviceId: String,
        isPrimary: Boolean
    ): SendMessageData.Envelope? {
        // Returns null instead of throwing if the device id conversion, the session setup or the
        // encryption fails. On success the isPrimary flag and the raw device id string are wrapped
        // together with the ciphertext.
        return try {
            val deviceId = senderDeviceId.toSignalDeviceId()
            if (!signalManager.hasSessionWith(senderId, deviceId)) {
                logMessage(Severity.Info,
                    "SocketMessageSender: No session with $senderId/$senderDeviceId, fetching bundle")
                if (!establishSession(senderId, senderDeviceId, deviceId)) return null
            }
            val encrypted = signalManager.encrypt(senderId, deviceId, plaintext)
            SendMessageData.Envelope(
                isPrimary,
                senderDeviceId,
                encrypted
            )
        } catch (e: Exception) {
            logMessage(Severity.Error,
                "SocketMessageSender: buildEnvelope failed for $senderId/$senderDeviceId: ${e.message}")
            null
        }
    }

    @OptIn(ExperimentalEncodingApi::class)
    private suspend fun establishSession(
        senderId: String,
        senderDeviceId: String,
        deviceId: Int
    ): Boolean {
        // A Success with null data returns false without logging. Base64.decode throws on
        // malformed key fields, and that exception reaches the try/catch of buildEnvelope or
        // encryptForDevice.
        return when (val bundleResult = signalRepository.getPreKeyBundle(senderId, senderDeviceId)) {
            is ResultState.Success -> {
                val bundle = bundleResult.data
                if (bundle == null) {
                    return false
                }
                val signalBundle = PreKeyBundle(
                    bundle.registrationId,
                    Base64.decode(bundle.identityPublicKey),
                    bundle.signedPreKey.id,
                    Base64.decode(bundle.signedPreKey.publicKey),
                    Base64.decode(bundle.signedPreKey.signature),
                    bundle.oneTimePreKeys.map {
                        OneTimePreKey(it.id, Base64.decode(it.publicKey))
                    }
                )
                signalManager.buildSession(senderId, deviceId, signalBundle)
                true
            }
            is ResultState.Error -> {
                logMessage(Severity.Error,
                    "SocketMessageSender: Bundle fetch failed for $senderId/$senderDeviceId: ${bundleResult.error}")
                false
            }
        }
    }

    /**
     * Uses the same session-or-bundle path as buildEnvelope but returns only the ciphertext. It
     * logs nothing when the bundle path fails.
     */
    private suspend fun encryptForDevice(
        senderId: String,
        senderDeviceId: String,
        plaintext: String
    ): String? {
        return try {
            val deviceId = senderDeviceId.toSignalDeviceId()
            if (!signalManager.hasSessionWith(senderId, deviceId)) {
                if (!establishSession(senderId, senderDeviceId, deviceId)) return null
            }
            signalManager.encrypt(senderId, deviceId, plaintext)
        } catch (e: Exception) {
            logMessage(Severity.Error,
                "SocketMessageSender: encryptForDevice failed for $senderId/$senderDeviceId: ${e.message}")
            null
        }
    }

    // Keyed by (chatId, userId)
    private val pendingSeenAcks = mutableMapOf<Pair<String, String>, SubscriptionBuffer>()
    /**
     * Guards pendingSeenAcks and pendingSeenJob; every read and write of them in this class
     * happens inside this lock.
     */
    private val pendingSeenMutex = kotlinx.coroutines.sync.Mutex()
    private var pendingSeenJob: Job? = null


    /**
     * Serialises drains, so a newly launched drain waits until an earlier cursor write has
     * finished.
     */
    private val sessionMutex = kotlinx.coroutines.sync.Mutex()

    /**
     * The snapshot and the clear happen in one locked step, so ids queued during the database
     * write go into fresh buffers rather than being lost. The write runs NonCancellable because
     * queueSeenAck cancels pendingSeenJob. If that cancel aborted the write after the buffers were
     * cleared, those ids would not be written by this job and would no longer be buffered.
     */
    private suspend fun drainPendingSeenAcks() {
        sessionMutex.withLock {
            val flushes = pendingSeenMutex.withLock {
                if (pendingSeenAcks.isEmpty()) emptyMap<Pair<String, String>, SeenAckFlush>()
                else pendingSeenAcks.mapValues { (_, buf) ->
                    SeenAckFlush(
                        buf.items.toList(),
                        buf.enabled
                    )
                }.also {
                    pendingSeenAcks.clear()
                }
            }
            if (flushes.isNotEmpty()) {
                withContext(NonCancellable + Dispatchers.IO) {
                    messageDataBase.updateReceiptCursors(flushes)
                }
            }
        }
    }

    /**
     * Returns the stored token's device list minus the entry equal to that token. The result is
     * empty if no token is stored or if the lookup fails.
     */
    private suspend fun listPeerDevices(): List<String> {
        val myId = localDataSource.getStoredToken() ?: return emptyList()
        val devicesResult = signalRepository.listMyDevices()
        val current = when (devicesResult) {
            is ResultState.Success -> devicesResult.data ?: emptyList()
            is ResultState.Error -> {
                logMessage(
                    Severity.Warn,
                    "SocketMessageSender: listMyDevices failed: ${devicesResult.error}"
                )
                return emptyList()
            }
        }
        return current.filter { it != myId }
    }

    /**
     * The chat-level status changes only when the message is the chat's last message, so reading
     * an older message leaves the chat status as it was.
     */
    private suspend fun markMessageSeen(message: Message) {
        messageDataBase.updateStatus(message.id, MessageStatus.READ)
        val chat = chatDataBase.getChat(message.chatId)
        if (chat?.lastMessageId == message.id) {
            chatDataBase.updateChatStatus(message.chatId, MessageStatus.READ)
        }
    }

    /**
     * Returns false without emitting when there is no socket or the checker reports it is not
     * connected. True means only that emit was called.
     */
    private fun emitEvent(event: SocketEventType, vararg args: Any?): Boolean {
        val s = socketProvider.invoke() ?: return false
        if (!connectionChecker.invoke()) {
            logMessage(Severity.Warn,
                "SocketMessageSender: Socket not ready, skipping emit for ${event.eventName}. " +
                "Message will be handled by ResendUnsentMessagesUseCase on reconnect.")
            return false
        }
        logMessage(Severity.Info, "SocketMessageSender: sendEvent(${event.eventName}) sent: ${args.joinToString()}")
        // A single String goes out as is; anything else is sent as one array argument
        if (args.size == 1 && args[0] is String) s.emit(event.eventName, args[0])
        else s.emit(event.eventName, *arrayOf(args))
        return true
    }


    /**
     * Suspends until [userId]'s peer devices are known, or [timeoutMs] elapses.
     * If none are known yet and [chatId] is not blank, joins the chat as DIRECT first.
     */
    suspend fun awaitPeerDevices(userId: String, chatId: String, timeoutMs: Long): List<String> {
        val existing = DeviceRegistry.getDeviceIds(userId)
        if (existing.isNotEmpty()) return existing

        logMessage(Severity.Warn,
            "SocketMessageSender: peer devices unknown for $userId; " +
                    "triggering CHAT_JOIN and awaiting ACK (timeout=${timeoutMs}ms)")

        if (chatId.isNotBlank()) {
            runOnIoDispatcher(
                userId,
                chatId,
                chatType = "DIRECT"
            )
        }

        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            kotlinx.coroutines.delay(100)
            val known = DeviceRegistry.getDeviceIds(userId)
            if (known.isNotEmpty()) {
                logMessage(Severity.Info,
                    "SocketMessageSender: peer devices arrived for $userId after " +
                        "CHAT_JOIN — ${known.size} device(s)")
                return known
            }
        }
        val result = DeviceRegistry.getDeviceIds(userId)
        if (result.isEmpty()) {
            runCatching {
                GlobalContext.get().get<Analytics>()
            }.getOrDefault(NoOpLogger).logDebug("socket", "CHAT_JOIN failed")
        }
        return result
    }

    /**
     * The wait ends when DeviceRegistry has any entry for userId, even an empty one. If the key
     * already exists, the deadline is 0 and the loop never runs. The stored token is removed from
     * the returned ids.
     */
    suspend fun awaitPeerDeviceIds(userId: String, chatId: String, timeoutMs: Long): List<String> {
        val deadline = if (DeviceRegistry.containsKey(userId)) 0L
        else {
            if (chatId.isNotBlank()) {
                runOnIoDispatcher(userId = userId, chatId = chatId, chatType = "DIRECT")
            }
            System.currentTimeMillis() + timeoutMs
        }

        while (!DeviceRegistry.containsKey(userId) && System.currentTimeMillis() < deadline) {
            kotlinx.coroutines.delay(100)
        }

        val myToken = localDataSource.getStoredToken()
        return DeviceRegistry.getDeviceIds(userId).filter { it != myToken }
    }

    /**
     * Ids are compared as Strings, so the order is lexicographic: with lastSeenMsgId "m07", the
     * ids "m05" and "m07" are removed but "m09" stays. Emptied buffers are removed so a later
     * drain does not write them. The repository clear runs outside the lock even when no buffer
     * matched.
     */
    suspend fun dropPendingSeenAcks(chatId: String, lastSeenMsgId: String) {
        if (chatId.isBlank() || lastSeenMsgId.isBlank()) return
        pendingSeenMutex.withLock {
            val keys = pendingSeenAcks.keys.filter { it.first == chatId }
            for (key in keys) {
                val buf = pendingSeenAcks[key] ?: continue
                val before = buf.items.size
                buf.items.removeAll { it <= lastSeenMsgId }
                val removed = before - buf.items.size
                if (buf.items.isEmpty()) pendingSeenAcks.remove(key)
                if (removed > 0) {
                    logMessage(
                        Severity.Info,
                        "SocketMessageSender: dropped pending SEEN_ACK chat=$chatId " +
                            "lastSeenMsgId=$lastSeenMsgId removed=$removed"
                    )
                }
            }
        }
        messageDataBase.clearPendingSeenUpTo(chatId, lastSeenMsgId)
    }

    /**
     * Only the chat type is written, and the write runs on the IO dispatcher.
     */
    suspend fun runOnIoDispatcher(userId: String, chatId: String, chatType: String) {
        withContext(Dispatchers.IO) { messageDataBase.setChatType(chatId, chatType) }
    }

    /**
     * The watermark is the chat's mySeenMsgId, or "" when the chat is missing; then every
     * non-blank id passes. Example: watermark "m10" with ids ["m08", "m12", ""] keeps only
     * ["m12"]. When nothing passes, pending rows up to a non-empty watermark are cleared in the
     * repository and no drain is started.
     */
    suspend fun queueSeenAck(
        userId: String,
        chatId: String,
        messageIds: List<String>,
        skipDeliveredStatus: Boolean
    ) {
        if (messageIds.isEmpty()) return
        val myWatermark = getMySeenMessageId(chatId)
        val filtered = messageIds.filter { it.isNotBlank() && it > myWatermark }

        if (filtered.isEmpty()) {
            logMessage(Severity.Info,
                "SocketMessageSender: SEEN_ACK skipped — chat=$chatId watermark=$myWatermark " +
                "already covers ${messageIds.maxOrNull()}")
            if (myWatermark.isNotEmpty()) {
                messageDataBase.clearPendingSeenUpTo(chatId, myWatermark)
            }
            return
        }

        pendingSeenMutex.withLock {
            val key = Pair(chatId, userId)
            val buffer = pendingSeenAcks.getOrPut(key) { SubscriptionBuffer() }
            // Skips ids the buffer already holds, so repeated calls do not queue duplicates.
            filtered.forEach { id ->
                if (id !in buffer.items) {
                    buffer.items.add(id)
                }
            }
            // enabled becomes true when skipDeliveredStatus is set or the chat is currently
            // active. It is never set back to false here, and drainPendingSeenAcks copies it into
            // the flush.
            val flushNow = skipDeliveredStatus || activeChatIdProvider.invoke() == chatId
            if (flushNow) {
                buffer.enabled = true
            }
            // Restart the pending flush so acks queued close together go out together
            pendingSeenJob?.cancel()
            pendingSeenJob = scope.launch {
                drainPendingSeenAcks()
            }
        }
    }


    /**
     * Returns "" for an unknown chat or a null mySeenMsgId, which the filter in queueSeenAck
     * treats as "nothing seen yet".
     */
    suspend fun getMySeenMessageId(chatId: String): String {
        return chatDataBase.getChat(chatId)?.mySeenMsgId ?: ""
    }


    /**
     * Each pending message is queued on its own with skipDeliveredStatus = false, so its enabled
     * flag depends only on whether its chat is active. Because every call cancels and relaunches
     * the drain job, ids queued close together can be written in one drain.
     */
    suspend fun syncPendingSeenMessages() {
        val pending = messageDataBase.getPendingSeenChats()

        if (pending.isEmpty()) {
            logMessage(Severity.Info, "SocketMessageSender: syncPendingSeenMessages — no pending seen messages")
            return
        }

        logMessage(Severity.Info, "SocketMessageSender: Found ${pending.size} chat(s) with pending seen sync")
        pending.forEach { msg ->
            if (!msg.canSeen) {
                logMessage(Severity.Info, "SocketMessageSender: canSeen=false, skipping pending SEEN for ${msg.id}")
                return@forEach
            }
            val peerId = msg.senderId ?: ""
            // A null senderId becomes "", so it is skipped here along with blank ids.
            if (peerId.isBlank()) {
                logMessage(Severity.Warn, "SocketMessageSender: pending seen ${msg.id} has empty senderId, skip")
                return@forEach
            }
            queueSeenAck(peerId, msg.chatId, listOf(msg.id), skipDeliveredStatus = false)
        }
    }

}
