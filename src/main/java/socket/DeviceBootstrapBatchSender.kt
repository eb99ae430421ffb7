/*
 * Sends this device's direct-chat history to a newly linked own device (device bootstrap). The
 * chats are sent in batches of chatsBatchSize, from the session's nextBatchIndex on; each message
 * text is encrypted for the target device. After each SYNC_DEVICE_BOOTSTRAP_BATCH the sender waits
 * in pendingAck until SocketEventHandler completes it with the batch ack. Cancel and disconnect
 * bump generation and fail the waiter, which ends the transfer. The first batch carries the user's chat lists (folders,
 * clientState), encrypted for the target device. On the new device, handleBootstrapBatch stores what a batch for it holds.
 */
package socket

import app.bootstrap.ActiveDeviceBootstrapSession
import app.chat.status.ChatType
import app.socket.ChatDataSource
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.chat.sync.ChatRepository2
import app.chat.sync.MessageRepository
import app.chat.flow.ChatListDao
import app.util.toDomainMessage
import dataModel.Chat
import dataModel.ChatList
import dataModel.Message
import dataSource.socket.models.DeviceBootstrapBatchConversation
import dataSource.socket.models.DeviceBootstrapBatchMessage
import dataSource.socket.models.DeviceBootstrapBatchPayload
import datasource.UserLocalDataSource
import dto.socket.DeviceBootstrapClientState
import dto.socket.DeviceBootstrapFolderSnapshot
import dto.socket.DeviceBootstrapFoldersPlaintext
import events.SocketEventType
import json.MessageJson
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json

class DeviceBootstrapBatchSender(
    private val chatRepository: ChatRepository2,
    private val messageStore: MessageRepository,
    private val localDataSource: UserLocalDataSource,
    private val chatLists: ChatListDao,
    /** Encrypts a text for one device of a user (userId, deviceId, plaintext); null when it can't. */
    private val encryptForDevice: suspend (String, String, String) -> String?,
    /** Decrypts a text from one device of a user (userId, deviceId, ciphertext); null when it can't. */
    private val decryptFromDevice: suspend (String, String, String) -> String?,
    /** A transfer ended (success, sessionId): the sync overlay goes. */
    private val onFinished: (Boolean, String) -> Unit,
    private val emitter: (SocketEventType, String) -> Unit,
) {
    /** The waiter of the batch in flight, completed with the acked batch index. */
    val pendingAck = AtomicReference<CompletableDeferred<Int>?>(null)

    /** Bumped on cancel and disconnect; a transfer started under an older value stops. */
    val generation = AtomicInteger(0)

    /** Sync pipeline state shared with the app shell, which sets its bootstrap delegate (AppViewModel). */
    val pipelineState = PipelineState()

    class PipelineState {
        @Volatile
        var bootstrapDelegate: ChatDataSource? = null
    }

    suspend fun startTransfer(session: ActiveDeviceBootstrapSession, isEpochValid: () -> Boolean) {
        val startGeneration = generation.get()
        val myUserId = localDataSource.getSecondaryToken().orEmpty()
        val chats = chatRepository.getChatList()
            .filter { it.type == ChatType.DIRECT && !it.receiverId.isNullOrBlank() }
            .sortedByDescending { it.updatedAt ?: 0L }
        val batchSize = session.chatsBatchSize.coerceAtLeast(1)
        val totalBatches = if (session.totalBatches > 0) session.totalBatches else (chats.size + batchSize - 1) / batchSize
        val since = session.windowHours?.takeIf { it > 0 }?.let { System.currentTimeMillis() - it * 3_600_000L }
        for (batchIndex in session.nextBatchIndex until totalBatches) {
            if (!isEpochValid() || generation.get() != startGeneration) return
            val conversations = chats.drop(batchIndex * batchSize).take(batchSize)
                .map { conversationOf(it, myUserId, session, since) }
            val clientState = if (batchIndex == 0) clientStateOf(myUserId, session.targetDeviceId) else null
            val ack = CompletableDeferred<Int>()
            pendingAck.set(ack)
            emitter(
                SocketEventType.SYNC_DEVICE_BOOTSTRAP_BATCH,
                json.encodeToString(
                    DeviceBootstrapBatchPayload.serializer(),
                    DeviceBootstrapBatchPayload(session.sessionId, session.targetDeviceId, batchIndex, conversations, clientState)
                )
            )
            val acked = withTimeoutOrNull(ACK_TIMEOUT_MS) { ack.await() }
            pendingAck.compareAndSet(ack, null)
            if (acked == null) throw CancellationException("bootstrap batch $batchIndex not acked")
        }
        onFinished(true, session.sessionId)
    }

    /**
     * A SYNC_DEVICE_BOOTSTRAP_BATCH for this device: its direct chats are stored, and their messages, each decrypted
     * from the own device that sent the batch (senderDeviceId, as the server relays it), and the chat lists (folders) it
     * carries. The server acks the batch.
     */
    suspend fun handleBootstrapBatch(json: MessageJson) {
        val data = json.optObject("data") ?: json
        val batch = Json { ignoreUnknownKeys = true }.decodeFromString(DeviceBootstrapBatchPayload.serializer(), data.toString())
        if (batch.targetDeviceId != localDataSource.getStoredToken()) return
        val myUserId = localDataSource.getSecondaryToken().orEmpty()
        val senderDeviceId = data.optString("senderDeviceId", "")
        for (conversation in batch.conversations) {
            chatRepository.saveChat(
                Chat(
                    conversation.conversationId, ChatType.DIRECT, conversation.receiverDisplayName,
                    receiverId = conversation.receiverUserId, updatedAt = conversation.updatedAt,
                    unreadCount = conversation.receiverUnreadMessage, isArchived = conversation.isArchived,
                    isPin = conversation.isPin, isLocked = conversation.isLocked,
                )
            )
            for (received in conversation.messages) {
                val text = decryptFromDevice(myUserId, senderDeviceId, received.ciphertext) ?: continue
                val message = Message(
                    id = received.messageId,
                    chatId = conversation.conversationId,
                    senderId = received.senderId,
                    receiverId = if (received.isOutgoing) conversation.receiverUserId else myUserId,
                    type = MessageType.entries.firstOrNull { it.value.equals(received.messageType, ignoreCase = true) } ?: MessageType.TEXT,
                    content = text,
                    status = received.messageStatus ?: MessageStatus.SENT,
                    createdAt = received.timestamp,
                    replyToId = received.replyToMessageId,
                    isForward = received.isForward == true,
                    canSeen = received.canSeen ?: true,
                )
                messageStore.saveMessage(message, true) // and the chat's preview from it
            }
        }
        val folders = batch.clientState?.folders?.let { decryptFromDevice(myUserId, senderDeviceId, it) } ?: return
        val now = System.currentTimeMillis()
        for (folder in Json { ignoreUnknownKeys = true }.decodeFromString(DeviceBootstrapFoldersPlaintext.serializer(), folders).folders) {
            chatLists.saveChat(ChatList(folder.id, folder.name, folder.order, now, now))
            chatLists.replaceFolderMembers(folder.id, folder.chatIds.toSet(), now)
        }
    }

    /** The user's chat lists (folders) with their chats, as ciphertext for the target device. */
    private suspend fun clientStateOf(myUserId: String, targetDeviceId: String): DeviceBootstrapClientState {
        val folders = chatLists.loadAllChats()
            .map { DeviceBootstrapFolderSnapshot(it.id, it.name, it.sortOrder, chatLists.getChatIdsInList(it.id).toList()) }
        val plain = json.encodeToString(DeviceBootstrapFoldersPlaintext.serializer(), DeviceBootstrapFoldersPlaintext(folders))
        return DeviceBootstrapClientState(folders = encryptForDevice(myUserId, targetDeviceId, plain))
    }

    private suspend fun conversationOf(
        chat: Chat,
        myUserId: String,
        session: ActiveDeviceBootstrapSession,
        since: Long?,
    ): DeviceBootstrapBatchConversation {
        val messages = messageStore.database.withDatabase { db ->
            db.messageTableQueries.getMessegesOfChat(chat.id).executeAsList().map { it.toDomainMessage() }
        }
            .filter { since == null || (it.createdAt ?: 0L) >= since }
            .sortedBy { it.sortId }
            .let { if (session.lastMessageCount > 0) it.takeLast(session.lastMessageCount) else it }
            .mapNotNull { message ->
                val ciphertext = encryptForDevice(myUserId, session.targetDeviceId, message.content.orEmpty())
                    ?: return@mapNotNull null
                DeviceBootstrapBatchMessage(
                    messageId = message.id,
                    senderId = message.senderId.orEmpty(),
                    messageType = message.type.value,
                    ciphertext = ciphertext,
                    timestamp = message.createdAt,
                    isForward = message.isForward,
                    replyToMessageId = message.replyToId,
                    isOutgoing = message.senderId == myUserId,
                    messageStatus = message.status,
                    canSeen = message.canSeen,
                    isDeleted = message.status == MessageStatus.DELETED,
                )
            }
        return DeviceBootstrapBatchConversation(
            conversationId = chat.id,
            receiverUserId = chat.receiverId.orEmpty(),
            receiverDisplayName = chat.title,
            receiverUnreadMessage = chat.unreadCount,
            updatedAt = chat.updatedAt,
            isPin = chat.isPin,
            isArchived = chat.isArchived,
            isLocked = chat.isLocked,
            messages = messages,
        )
    }

    private companion object {
        const val ACK_TIMEOUT_MS = 30_000L
        val json = Json { encodeDefaults = false }
    }
}
