/*
 * Picks one of three ways to send a chat message: re-emit a payload saved from an earlier emit,
 * hand group chats to the group sender, or build a direct payload with per-device envelopes.
 * PendingMessageRegistry.pendingMessages is the shared state. It is keyed by message id, written
 * only after a direct emit succeeds, and read first on every call, so a retry skips chat lookup,
 * device lookup and envelope building. The returned SendResult lets the caller tell a deferred
 * send, which can be retried, from a failed or locally completed one. sendAndAwaitResult serves the
 * own-devices sync requests.
 */
package app.socket

import app.chat.status.ChatType
import app.chat.status.MessageStatus
import app.chat.sync.ChatRepository2
import app.chat.sync.MessageRepository
import app.chat.sync.ResetJob
import app.config.LogRegistry
import app.chat.sync.AdvanceSeenJob
import app.chat.sync.saveLastMessage
import datasource.UserLocalDataSource
import app.messaging.DeviceRegistry
import app.messaging.SeenAckFlush
import app.messaging.SubscriptionBuffer
import dataModel.DeviceBootstrapSyncState
import dataModel.GroupKeyQuery
import dataModel.GroupStatusAction
import dataModel.GroupStatusMessageCodec
import dataModel.GroupSocketQueryResult
import dataModel.FileInfo
import dataModel.Message
import dataSource.socket.models.SendDirectMessagePayload
import dataSource.socket.models.SendMessageData
import events.SocketEventType
import java.util.Locale
import entity.ResultState
import io.socket.client.Socket
import json.MessageJson
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import repository.GroupDevicesRepository
import repository.GroupFenceRepository
import repository.SignalRepository
import signal.OneTimePreKey
import signal.PreKeyBundle
import signal.SignalManager
import signal.toSignalDeviceId


/**
 * Emits the chat socket events of this device. The socket and its state are read lazily through
 * the providers, so the sender can be built before the socket connects.
 */
class SocketMessageSender(
    val signalManager: SignalManager,
    val signalRepository: SignalRepository,
    val messageDb: MessageRepository,
    val chatDb: ChatRepository2,
    val localDataSource: UserLocalDataSource,
    val groupFenceRepository: GroupFenceRepository,
    val groupDevicesRepository: GroupDevicesRepository,
    private val socketProvider: () -> Socket?,
    private val connectionState: () -> Any?,
    val socketEmitter: (SocketEventType, Array<out Any?>) -> Boolean,
    private val fetchGroupDevices: suspend (String) -> GroupSocketQueryResult<*>,
    private val fetchGroupKeys: suspend (String, List<GroupKeyQuery>) -> GroupSocketQueryResult<*>,
    private val bootstrapState: () -> DeviceBootstrapSyncState,
) {
    /** With SupervisorJob, a failing drain does not cancel the scope or later drains. */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val json = Json { ignoreUnknownKeys = true }

    /** True while the socket is connected; read when a send finds no peer device. */
    fun socketHealthCheck(): Boolean = socketProvider()?.connected() == true

    /** Emits [event] through the data source's emitter; false when the socket can't take it. */
    fun emitSocketEvent(event: SocketEventType, vararg args: Any?): Boolean = socketEmitter(event, args)

    /**
     * Emits [payload] as [eventType] and suspends until the server confirms or rejects the request
     * registered under [kind] and [key], or the wait times out (PendingSyncRequests). A payload
     * that can't be emitted gives NOT_SENT at once.
     */
    suspend fun sendAndAwaitResult(eventType: SocketEventType, payload: String, kind: Enum<*>, key: String): app.chat.status.SendResult =
        PendingSyncRequests.sendAndAwait(kind, key) { emitSocketEvent(eventType, payload) }

    // ── Signal encryption helpers ────────────────────────────────────────

    suspend fun buildEnvelope(wireJson: String, userId: String, deviceId: String, isOwn: Boolean): SendMessageData.Envelope? {
        val encrypted = encryptForDevice(userId, deviceId, wireJson) ?: return null
        return SendMessageData.Envelope(isOwn, deviceId, encrypted)
    }

    @OptIn(ExperimentalEncodingApi::class)
    private suspend fun establishSession(userId: String, userDeviceId: String, deviceId: Int): Boolean {
        return when (val bundleResult = signalRepository.getPreKeyBundle(userId, userDeviceId)) {
            is ResultState.Success -> {
                // A Success carrying null data counts as a failed fetch.
                val bundle = bundleResult.data ?: return false
                val signalBundle = PreKeyBundle(
                    bundle.registrationId,
                    Base64.decode(bundle.identityPublicKey),
                    bundle.signedPreKey.id,
                    Base64.decode(bundle.signedPreKey.publicKey),
                    Base64.decode(bundle.signedPreKey.signature),
                    bundle.oneTimePreKeys.map { OneTimePreKey(it.id, Base64.decode(it.publicKey)) }
                )
                // The session must exist before encrypt, which follows in the caller.
                signalManager.buildSession(userId, deviceId, signalBundle)
                true
            }
            is ResultState.Error -> {
                LogRegistry.DEFAULT.error("SocketMessageSender: Bundle fetch failed for $userId/$userDeviceId: ${bundleResult.error}")
                false
            }
        }
    }

    /** Encrypts [plaintext] for one device of [userId], building the session first when needed. */
    suspend fun encryptForDevice(userId: String, userDeviceId: String, plaintext: String): String? {
        return try {
            val deviceId = userDeviceId.toSignalDeviceId()
            if (!signalManager.hasSessionWith(userId, deviceId)) {
                if (!establishSession(userId, userDeviceId, deviceId)) return null
            }
            signalManager.encrypt(userId, deviceId, plaintext)
        } catch (e: Exception) {
            LogRegistry.DEFAULT.error("SocketMessageSender: encryptForDevice failed for $userId/$userDeviceId: ${e.message}")
            null
        }
    }

    // ── Devices ──────────────────────────────────────────────────────────

    /** This account's other devices; empty without a token or when the listing fails. */
    suspend fun listOtherDevices(): List<String> {
        val myDeviceId = localDataSource.getStoredToken() ?: return emptyList()
        return when (val devicesResult = signalRepository.listMyDevices()) {
            is ResultState.Success -> (devicesResult.data ?: emptyList()).filter { it != myDeviceId }
            is ResultState.Error -> {
                LogRegistry.DEFAULT.warn("SocketMessageSender: listMyDevices failed: ${devicesResult.error}")
                emptyList()
            }
        }
    }

    /** Suspends until [userId]'s devices are known, joining the chat first, or [timeoutMs] passes. */
    suspend fun awaitPeerDevices(userId: String, chatId: String, timeoutMs: Long): List<String> {
        val existing = DeviceRegistry.getDeviceIds(userId)
        if (existing.isNotEmpty()) return existing
        if (chatId.isNotBlank()) emitSocketEvent(SocketEventType.CHAT_JOIN, json.encodeToString(mapOf("receiverId" to userId, "chatId" to chatId, "chatType" to "DIRECT")))
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            delay(100)
            val known = DeviceRegistry.getDeviceIds(userId)
            if (known.isNotEmpty()) return known
        }
        return DeviceRegistry.getDeviceIds(userId)
    }

    /** Own devices of the self-chat: the listing is retried until one shows or [timeoutMs] passes. */
    suspend fun awaitOwnDevices(selfUserId: String, chatId: String, timeoutMs: Long): List<String> {
        val deadline = System.currentTimeMillis() + timeoutMs
        var devices = listOtherDevices()
        while (devices.isEmpty() && System.currentTimeMillis() < deadline) {
            delay(100)
            devices = listOtherDevices()
        }
        return devices
    }

    // ── Seen acks ────────────────────────────────────────────────────────

    // Keyed by (chatId, userId)
    private val pendingSeenAcks = mutableMapOf<Pair<String, String>, SubscriptionBuffer>()
    private val pendingSeenMutex = Mutex()
    private var pendingSeenJob: Job? = null
    private val sessionMutex = Mutex()

    /** Writes the buffered seen acks; acks queued during the write go into a fresh buffer. */
    suspend fun flushPendingSeenAcks() {
        sessionMutex.withLock {
            val flushes = pendingSeenMutex.withLock {
                pendingSeenAcks.mapValues { (_, buf) -> SeenAckFlush(buf.items.toList(), buf.enabled) }
                    .also { pendingSeenAcks.clear() }
            }
            if (flushes.isNotEmpty()) withContext(NonCancellable + Dispatchers.IO) { SocketAckFlushCoroutine(flushes, this@SocketMessageSender).run() }
        }
    }

    suspend fun lastSeenMessageId(chatId: String): String = chatDb.getChat(chatId)?.mySeenMsgId ?: ""

    /** Buffers seen acks above the chat's watermark and restarts the drain that writes them. */
    suspend fun queueSeenAck(userId: String, chatId: String, messageIds: List<String>, skipDeliveredStatus: Boolean) {
        if (messageIds.isEmpty()) return
        val watermark = lastSeenMessageId(chatId)
        val filtered = messageIds.filter { it.isNotBlank() && it > watermark }
        if (filtered.isEmpty()) return
        pendingSeenMutex.withLock {
            val buffer = pendingSeenAcks.getOrPut(chatId to userId) { SubscriptionBuffer() }
            filtered.forEach { id -> if (id !in buffer.items) buffer.items.add(id) }
            if (skipDeliveredStatus) buffer.enabled = true
            pendingSeenJob?.cancel()
            pendingSeenJob = scope.launch { flushPendingSeenAcks() }
        }
    }

    /** Queues again each chat's newest read message whose SEEN_ACK never went out (isSeenSynced 0), as after an identify. */
    suspend fun syncPendingSeenMessages() {
        ResetJob(messageDb)().filter { it.canSeen && !it.senderId.isNullOrBlank() }
            .forEach { queueSeenAck(it.senderId!!, it.chatId, listOf(it.id), skipDeliveredStatus = false) }
    }

    /** Marks the message read and, when it is the chat's last message, the chat too. */
    suspend fun markChatRead(message: Message) {
        messageDb.updateMessageState(message.id, MessageStatus.READ)
        if (chatDb.getChat(message.chatId)?.lastMessageId == message.id) {
            saveLastMessage(chatDb, MessageStatus.READ, message.chatId)
        }
    }
}

/**
 * Sends [message] over the socket.
 *
 * A payload that was already emitted for this message is re-emitted as is.
 * Group chats go through the group send path. Direct chats get an
 * encrypted [SendDirectMessagePayload] wrapped in one envelope per
 * recipient device and per other device of the signed-in user, emitted
 * as a single DIRECT_MESSAGE_SEND.
 */
suspend fun SocketMessageSender.sendMessage(
    message: Message,
    devices: List<FileInfo>,
    encrypt: Boolean,
    receiverUserId: String,
): SendOutcome {
    // Only re-emit a cached payload as-is; nothing is re-encrypted.
    val cachedGroup = (PendingMessageRegistry.pendingMessages[message.id] as? Entry)
        ?.takeIf { it.kind == CachedSendType.GROUP }?.wireJson
    // The group cache is checked before the direct one. A group payload goes through
    // toParamMap(MessageJson(...)), while a direct payload is emitted as the raw string.
    if (cachedGroup != null) {
        LogRegistry.DEFAULT.info("SocketMessageSender: re-emit cached group:send:message messageId=${message.id} (no re-encrypt)")
        // A false emitter result only defers the send. The cache entry stays, so the next call
        // re-emits the same payload again.
        return if (socketEmitter(
                SocketEventType.GROUP_SEND_MESSAGE, arrayOf(MessageJson(cachedGroup))
            )) SendOutcome.SENT else SendOutcome.DEFERRED
    }

    // An entry has a single kind, so at most one of the two cached branches can run.
    val cachedDirect = (PendingMessageRegistry.pendingMessages[message.id] as? Entry)?.takeIf {
        it.kind == CachedSendType.DIRECT
    }?.wireJson
    if (cachedDirect != null) {
        LogRegistry.DEFAULT.info("SocketMessageSender: re-emit cached DIRECT_MESSAGE_SEND messageId=${message.id} (no re-encrypt)")
        return if (emitSocketEvent(
                SocketEventType.DIRECT_MESSAGE_SEND, cachedDirect
            )) SendOutcome.SENT else SendOutcome.DEFERRED
    }

    // A chat missing from chatDb gives a null type, which is not GROUP, so the message falls
    // through to the direct path.
    val chat = chatDb.getChat(message.chatId)
    if (chat?.type == ChatType.GROUP) {
        return sendGroupMessage(message, devices, encrypt)
    }

    val attachments = devices.map { toFileMeta(it) }
    // One file sets photo and leaves album and attachmentPaths null. Three files set photo to the
    // first and put all three in both album and attachmentPaths. No files leaves all three null.
    val albumPayload = if (attachments.size > 1) attachments else null
    val wireJson = json.encodeToString(
        SendDirectMessagePayload.serializer(),
        SendDirectMessagePayload(
            content = message.content,
            hashtags = message.hashtags.ifEmpty { null },
            replyToMessageId = message.replyToId,
            replyToAttachmentUploadId = message.replyToAttachmentId?.takeIf { it.isNotBlank() },
            file = attachments.firstOrNull(),
            album = albumPayload?.let { SendDirectMessagePayload.AlbumPayload(it) },
            media = albumPayload,
            messageType = message.type.value.lowercase(Locale.ROOT),
            isForward = encrypt.takeIf { it },
        )
    )

    // Saved Messages (self-chat): the receiver is the signed-in user, so only
    // that user's other devices get envelopes.
    val selfUserId = localDataSource.getSecondaryToken().orEmpty()
    // A blank token never counts as a self-chat, even if receiverUserId is also blank.
    val isSelfChat = selfUserId.isNotBlank() && receiverUserId == selfUserId
    val recipientDevices: List<String>
    val otherOwnDevices: List<String>
    if (isSelfChat) {
        recipientDevices = emptyList()
        otherOwnDevices = awaitOwnDevices(selfUserId, message.chatId, 3000L)
        if (otherOwnDevices.isEmpty()) {
            // With no other own device, nothing is emitted or cached; the message is only marked
            // read here.
            markChatRead(message)
            LogRegistry.DEFAULT.info("SocketMessageSender: Saved Messages ${message.id} completed locally — no linked devices")
            return SendOutcome.COMPLETED_LOCALLY
        }
    } else {
        recipientDevices = awaitPeerDevices(receiverUserId, message.chatId, 3000L)
        // Own devices are listed without waiting, unlike the peer lookup.
        otherOwnDevices = listOtherDevices()
        if (recipientDevices.isEmpty()) {
            // Without a connection the peer lookup can't succeed; keep the
            // message for a later attempt instead of failing it.
            if (!socketHealthCheck()) {
                LogRegistry.DEFAULT.warn("SocketMessageSender: socket offline; deferring send for ${message.id}")
                return SendOutcome.DEFERRED
            } else {
                LogRegistry.DEFAULT.error("SocketMessageSender: Aborting send to $receiverUserId — no peer devices")
                // The FAILED state is saved only when the socket is healthy, because then the
                // empty device list is not caused by being offline.
                messageDb.updateMessageState(message.id, MessageStatus.FAILED)
                return SendOutcome.FAILED_LOCALLY
            }
        }
    }

    // buildEnvelope may return null. mapNotNull drops that device silently, and the check below
    // catches the case where every device was dropped.
    val delivered = recipientDevices.mapNotNull { deviceId ->
        buildEnvelope(
            wireJson = wireJson,
            userId = receiverUserId,
            deviceId = deviceId,
            isOwn = false,
        )
    }
    val ownCopies = otherOwnDevices.mapNotNull { deviceId ->
        buildEnvelope(
            wireJson = wireJson,
            userId = selfUserId,
            deviceId = deviceId,
            isOwn = true,
        )
    }
    val envelopes = delivered + ownCopies

    // Outside a self-chat, envelopes for our own devices alone don't reach the recipient.
    val hasDeliverable = if (isSelfChat) envelopes.isNotEmpty() else delivered.isNotEmpty()
    if (!hasDeliverable) {
        LogRegistry.DEFAULT.error("SocketMessageSender: No deliverable envelopes for $receiverUserId")
        messageDb.updateMessageState(message.id, MessageStatus.FAILED)
        return SendOutcome.FAILED_LOCALLY
    }

    // The timestamp is in whole seconds: createdAt 12_345 ms becomes 12.
    val sendPayload = SendMessageData(
        messageId = message.id,
        messageType = MediaTypeResolver.resolveMediaType(message.type.name, ArrayList(devices.map(FileInfo::fileName))),
        chatId = message.chatId,
        timestamp = (message.createdAt ?: System.currentTimeMillis()) / 1000,
        receiverUserId = receiverUserId,
        envelopes = envelopes,
        isForward = encrypt,
    )

    val sendJson = json.encodeToString(SendMessageData.serializer(), sendPayload)
    val sent = emitSocketEvent(SocketEventType.DIRECT_MESSAGE_SEND, sendJson)
    // Only a payload that was actually emitted is cached, under a non-blank id. Any earlier entry
    // for that id is replaced.
    if (sent && message.id.isNotBlank() && sendJson.isNotBlank()) {
        // Cache the emitted payload so a retry re-emits it without re-encrypting.
        PendingMessageRegistry.pendingMessages[message.id] =
            Entry(CachedSendType.DIRECT, receiverUserId, sendJson)
    }
    // A self-chat is marked read only after a successful emit.
    if (sent && isSelfChat) {
        markChatRead(message)
    }
    // A deferred send caches nothing, so the next call rebuilds the payload and envelopes from
    // scratch.
    return if (sent) SendOutcome.SENT else SendOutcome.DEFERRED
}

/** The wire form of one uploaded file of a direct message, with its encryption details. */
private fun toFileMeta(file: FileInfo) = SendDirectMessagePayload.FileMeta(
    uploadId = file.uploadId,
    fileName = file.fileName,
    fileSize = file.fileSize,
    duration = file.duration,
    waveform = file.waveform,
    encryption = file.encryption?.let { enc ->
        SendDirectMessagePayload.AttachmentEncryption(
            key = enc.key,
            iv = enc.iv,
            sha256 = enc.sha256,
            plaintextSize = enc.plaintextSize,
            preview = enc.preview?.let { SendDirectMessagePayload.PreviewEncryption(it.key, it.iv, it.sha256) },
        )
    },
)

/** This device's sender-key ciphertext of [plaintext] for [groupId]'s stored epoch; null when the fence or this device is unknown. */
@OptIn(ExperimentalEncodingApi::class)
private suspend fun SocketMessageSender.groupCiphertext(groupId: String, plaintext: String): Pair<Long, String>? {
    val fence = groupFenceRepository.get(groupId)
    val myUserId = localDataSource.getSecondaryToken().orEmpty()
    val myDeviceId = localDataSource.getStoredToken().orEmpty()
    if (fence == null || myUserId.isBlank() || myDeviceId.isBlank()) return null
    val distributionId = groupDevicesRepository.getOrCreateDistributionId(groupId, fence.epoch)
    return fence.epoch to Base64.encode(signalManager.encryptGroupMessage(myUserId, myDeviceId.toSignalDeviceId(), distributionId, plaintext))
}

/**
 * Sends a group message: the payload is encrypted once with this device's sender key for the
 * group's current epoch (the key is distributed when the group is opened or its roster changes)
 * and emitted as GROUP_SEND_MESSAGE. Without a stored fence or a signed-in device the send waits
 * for a later attempt; an emitted payload is cached for re-emit.
 */
internal suspend fun SocketMessageSender.sendGroupMessage(message: Message, files: List<FileInfo>, isForward: Boolean): SendOutcome {
    val groupId = message.chatId
    val attachments = files.map { toFileMeta(it) }
    val plaintext = json.encodeToString(
        SendDirectMessagePayload.serializer(),
        SendDirectMessagePayload(
            content = message.content,
            hashtags = message.hashtags.ifEmpty { null },
            replyToMessageId = message.replyToId,
            file = attachments.firstOrNull(),
            media = attachments.takeIf { it.size > 1 },
            messageType = message.type.value.lowercase(Locale.ROOT),
            isForward = isForward.takeIf { it },
        )
    )
    val (epoch, ciphertext) = try {
        groupCiphertext(groupId, plaintext)
    } catch (e: Exception) {
        LogRegistry.DEFAULT.error("SocketMessageSender: group encrypt failed for ${message.id}: ${e.message}")
        messageDb.updateMessageState(message.id, MessageStatus.FAILED)
        return SendOutcome.FAILED_LOCALLY
    } ?: run {
        LogRegistry.DEFAULT.warn("SocketMessageSender: group send deferred for ${message.id} — fence or device unknown")
        return SendOutcome.DEFERRED
    }
    val wire = MessageJson().apply {
        put(name = "groupId", value = groupId)
        put(name = "clientMessageId", value = message.id)
        put(name = "epoch", value = epoch)
        put(name = "messageType", value = MediaTypeResolver.resolveMediaType(message.type.name, ArrayList(files.map(FileInfo::fileName))))
        put(name = "ciphertext", value = ciphertext)
    }
    val sent = socketEmitter(SocketEventType.GROUP_SEND_MESSAGE, arrayOf(wire))
    if (sent) PendingMessageRegistry.pendingMessages[message.id] = Entry(CachedSendType.GROUP, groupId, wire.toString())
    return if (sent) SendOutcome.SENT else SendOutcome.DEFERRED
}

/** Sends the edited [payloadJson] of group message [messageId] as GROUP_EDIT_MESSAGE, encrypted like a send; false when it can't go out. */
internal suspend fun SocketMessageSender.editGroupMessage(messageId: String, groupId: String, payloadJson: String): Boolean {
    val (epoch, ciphertext) = try {
        groupCiphertext(groupId, payloadJson)
    } catch (e: Exception) {
        LogRegistry.DEFAULT.error("SocketMessageSender: group edit encrypt failed for $messageId: ${e.message}")
        null
    } ?: return false
    val wire = MessageJson().apply {
        put(name = "groupId", value = groupId)
        put(name = "targetMessageId", value = messageId)
        put(name = "epoch", value = epoch)
        put(name = "ciphertext", value = ciphertext)
    }
    return socketEmitter(SocketEventType.GROUP_EDIT_MESSAGE, arrayOf(wire))
}

/**
 * Sends group status actions (the name and settings of a new group, a member change …) to the group's members as
 * GROUP_SEND_MESSAGE of timeline kind 4, each action's GroupStatusMessageCodec text encrypted as a message is; the
 * members apply them when they sync the group. False when one can't go out (no stored fence, or the emit fails).
 */
internal suspend fun SocketMessageSender.sendGroupStatusBurst(groupId: String, actions: List<GroupStatusAction>, userIds: List<String>): Boolean =
    actions.all { action ->
        val (epoch, ciphertext) = groupCiphertext(groupId, GroupStatusMessageCodec.encode(action)) ?: return@all false
        socketEmitter(SocketEventType.GROUP_SEND_MESSAGE, arrayOf(MessageJson().apply {
            put(name = "groupId", value = groupId)
            put(name = "clientMessageId", value = java.util.UUID.randomUUID().toString())
            put(name = "epoch", value = epoch)
            put(name = "messageType", value = 4)
            put(name = "ciphertext", value = ciphertext)
        }))
    }
