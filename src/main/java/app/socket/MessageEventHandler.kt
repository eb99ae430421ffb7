/*
 * Applies the direct-message socket events of the signed-in account to the local store. Work for
 * one chat runs under that chat's lock (getChatLock), so an ack and an incoming event for the same
 * chat never interleave. Every launched event job is counted in activeCount until it ends;
 * awaitIdle waits for that count to fall to zero, and a home sync (the catch-up after a connect)
 * is finished once, by whichever of "settled" (idle) or "timeout" (10 s) comes first for its id.
 * Incoming direct messages (onDirectMessageDelivered) are stored by DirectMessageDeliveredHandler
 * through the members below it; their notifications wait in chatStates until showNotification
 * posts them, and chat list updates wait for the end of a running home sync.
 */
package app.socket

import app.chat.status.ChatType
import app.chat.status.MessageStatus
import app.chat.sync.ChatRepository2
import app.chat.sync.MessageRepository
import app.contacts.PreferencesStore
import app.messaging.ChatFlows
import app.messaging.TimeoutWatchdog
import app.messaging.inboundCallLog
import app.sync.resolveSendConflict
import app.chat.flow.ChatListDao
import dataModel.Chat
import dataModel.ChatFolderSyncOperation
import dataModel.ChatFolderSyncPlaintext
import dataModel.ChatList
import dataSource.socket.models.DeletedForEveryoneData
import dataSource.socket.models.DeletedForMeData
import dataSource.socket.models.PinDirectMessageAckData
import dataSource.socket.models.PinDirectMessageBroadcastData
import dataSource.socket.models.UnpinDirectMessageBroadcastData
import database.ChatMessageDao
import dataSource.socket.models.DeleteDirectChat
import dataSource.socket.models.DeleteForMeSyncPayload
import dataSource.socket.models.EditDirectMessagePayload
import dataSource.socket.models.EditDirectMessageResponseData
import dataSource.socket.models.EditedDirectMessageData
import database.AttachmentDataBase
import dataModel.Message
import datasource.UserLocalDataSource
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import repository.CallRepository
import repository.ChatNotificationHandler
import repository.ChatRepository
import repository.ContactRepository
import kotlinx.serialization.json.Json
import signal.SignalManager
import signal.toSignalDeviceId

/**
 * [localRepository] is the chat and message store the acks read; [messageStore] and
 * [chatRepository] are the message table and the chat rows the incoming events write.
 * [currentChatId] gives the chat open on screen, [deliverMessages] acks incoming messages (the socket
 * data source's deliverMessages: read receipts in the open chat, delivery acks otherwise),
 * [onIncomingMessage] is told of each stored message from another user, and [onChatChanged] of
 * each chat whose list entry changed.
 */
class MessageEventHandler(
    val signalManager: SignalManager,
    val localRepository: ChatRepository,
    val messageStore: MessageRepository,
    val chatRepository: ChatRepository2,
    val contactRepository: ContactRepository,
    val attachmentDataBase: AttachmentDataBase,
    val userSession: UserLocalDataSource,
    val notificationHandler: ChatNotificationHandler,
    private val deliverMessages: suspend (List<Message>) -> Unit,
    val currentChatId: () -> String?,
    private val callRepositoryProvider: () -> CallRepository?,
    val onIncomingMessage: (chatId: String, senderId: String?) -> Unit,
    private val onChatChanged: (chatId: String) -> Unit,
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
    /** The pinned-message store that the pin events write. */
    val pinnedMessages: ChatMessageDao? = null,
    /** Told of each pin applied here (chatId, messageId). */
    private val onMessagePinnedEvent: (chatId: String, messageId: String) -> Unit = { _, _ -> },
    /** Completes the outbound queue's wait for a sent message's ack (by client message id). */
    private val onSendAck: (clientMessageId: String) -> Unit = {},
    /** The chat folders (chat lists) that CHAT_FOLDER_SYNC writes. */
    val chatListDao: ChatListDao? = null,
    /** Told of each unpin applied here (chatId, messageId). */
    val onMessageUnpinnedEvent: (chatId: String, messageId: String) -> Unit = { _, _ -> },
) {
    private val chatLocks = ConcurrentHashMap<String, Mutex>()

    /** Reads the payloads of the events below; keys they do not declare are ignored. */
    private val eventJson = Json { ignoreUnknownKeys = true }

    /** Event jobs launched and not yet finished. */
    val activeCount = AtomicInteger(0)

    /** Events queued behind a running catch-up; awaitIdle waits for these too. */
    val pendingCount = AtomicInteger(0)

    private val homeSyncId = AtomicInteger(0)
    private val homeSyncOpen = AtomicBoolean(false)

    /** One lock per chat id, created on first use and kept. */
    fun getChatLock(chatId: String): Mutex = chatLocks.computeIfAbsent(chatId) { Mutex() }

    /** Suspends until no event job is running or queued. */
    suspend fun awaitIdle() {
        while (activeCount.get() > 0 || pendingCount.get() > 0) delay(50L)
    }

    /** Opens a new home sync, finished as "settled" once the handler is idle, or as "timeout". */
    fun startHomeSync(): Int {
        val syncId = homeSyncId.incrementAndGet()
        homeSyncOpen.set(true)
        scope.launch { SettledNotifier(this@MessageEventHandler, syncId).run() }
        scope.launch { TimeoutWatchdog(this@MessageEventHandler, syncId).run() }
        return syncId
    }

    /**
     * Ends home sync [syncId]. A stale id (a newer sync was started) or a sync that was already
     * finished changes nothing and returns false.
     */
    fun finishHomeSync(syncId: Int, reason: String): Boolean {
        if (syncId != homeSyncId.get() || !homeSyncOpen.compareAndSet(true, false)) return false
        logSocketInfo("MessageEventHandler: home sync $syncId finished ($reason)")
        heldChatIds.toList().forEach { if (heldChatIds.remove(it)) onChatChanged(it) }
        return true
    }

    val isHomeSyncing: Boolean get() = homeSyncOpen.get()

    /** Runs [block] on [scope], counted in [activeCount] until it ends. */
    fun launchTracked(block: suspend CoroutineScope.() -> Unit): Job {
        activeCount.incrementAndGet()
        return scope.launch {
            try {
                block()
            } finally {
                activeCount.decrementAndGet()
            }
        }
    }

    /**
     * DIRECT_MESSAGE_DELIVERED: a message for this account. Its delivered ack is queued at once (a
     * repeat or a dropped message is acked too), then DirectMessageDeliveredHandler stores it;
     * [onComplete] runs once the event's sequence is consumed. A payload without a message id
     * gives null.
     */
    fun onDirectMessageDelivered(data: String, deviceEventSeq: Long?, onComplete: () -> Unit): Job? {
        val dto = parseDirectMessageDto(data) ?: return null
        val message = toMessage(dto)?.copy(deviceEventSeq = deviceEventSeq) ?: return null
        return launchTracked {
            if (!isSameUser(message.senderId, userSession.getSecondaryToken())) {
                deliveredAckMutex.withLock { pendingDeliveredAcks += message }
            }
            DirectMessageDeliveredHandler(
                true, this@MessageEventHandler, message, currentChatId() == message.chatId,
                Ref.BooleanRef(), onComplete, dto,
            ).run()
        }
    }

    private val deliveredAckMutex = Mutex()
    private val pendingDeliveredAcks = mutableListOf<Message>()

    /** Hands the queued messages to [deliverMessages] for their acks. */
    suspend fun flushDeliveredAcks() {
        val acks = deliveredAckMutex.withLock { pendingDeliveredAcks.toList().also { pendingDeliveredAcks.clear() } }
        if (acks.isNotEmpty()) deliverMessages(acks)
    }

    /** Both ids name the same, known user. */
    fun isSameUser(userId: String?, otherUserId: String?): Boolean = !userId.isNullOrBlank() && userId == otherUserId

    /** A notification setting of this account (the NOTIF_* keys of the preference store). */
    fun notificationSetting(key: String, default: Boolean): Boolean =
        (userSession.dataManager.preferences as PreferencesStore).getBoolean2(key, default)

    /** An incoming message has reached this device: SENT becomes DELIVERED. */
    fun normalizeIncoming(message: Message): Message =
        if (message.status == MessageStatus.SENT) message.copy(status = MessageStatus.DELIVERED) else message

    /** Fills a blank display name with the sender's contact name. */
    suspend fun enrichMessage(message: Message): Message {
        if (!message.displayName.isNullOrBlank() || message.senderId.isNullOrBlank()) return message
        val name = contactRepository.getContactByUserId(message.senderId)?.effectiveDisplayName
        return if (name.isNullOrBlank()) message else message.copy(displayName = name)
    }

    /**
     * Creates the direct chat of a message on first sight, titled [displayName]; a known chat only
     * gets its missing peer filled in. The peer is the side that is not this account.
     */
    suspend fun ensureChat(chatId: String, displayName: String?, senderId: String?, receiverId: String?, createdAt: Long?) {
        val peer = (if (isSameUser(senderId, userSession.getSecondaryToken())) receiverId else senderId)?.takeIf { it.isNotBlank() }
        if (chatRepository.getChat(chatId) == null) {
            chatRepository.saveChat(Chat(chatId, ChatType.DIRECT, displayName.orEmpty(), receiverId = peer, updatedAt = createdAt))
        } else if (peer != null) {
            chatRepository.setLastMessage(chatId, peer)
        }
    }

    /** One more unread message, unless the chat is open. */
    suspend fun bumpUnreadCount(chatId: String) {
        if (currentChatId() == chatId) return
        chatRepository.database.withDatabase { it.chatTableQueries.incrementUnreadCountBy(1L, chatId) }
    }

    /** The call repository's log entry for a CALL message. */
    suspend fun recordCallLog(message: Message) = inboundCallLog(message, callRepositoryProvider)

    /** [readUpTo] (the chat's read watermark of this account) already covers [message]. */
    fun isReadOnOtherDevice(message: Message, readUpTo: String?): Boolean =
        !readUpTo.isNullOrEmpty() && message.id <= readUpTo

    /** Another device of this account has read the chat past [message]. */
    suspend fun hasPendingReadReceipt(message: Message): Boolean =
        isReadOnOtherDevice(message, chatRepository.getChat(message.chatId)?.mySeenMsgId)

    private val heldChatIds: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Tells the chat list that [chatId] changed; during a home sync it waits for the sync's end. */
    fun flushChatIfSuspended(chatId: String) {
        if (isHomeSyncing) heldChatIds.add(chatId) else onChatChanged(chatId)
    }

    fun insertIntoChatList(message: Message) = flushChatIfSuspended(message.chatId)

    /** Adds [message] to the open chat's list (ChatFlows.activeChatFlow) unless it is there. */
    @Suppress("UNCHECKED_CAST")
    fun insertIntoOpenChat(message: Message) {
        (ChatFlows.activeChatFlow as MutableStateFlow<List<Message>>).update { list ->
            if (list.any { it.id == message.id }) list else list + message
        }
    }

    /** A message shown in the open chat is read there (its read receipt goes with flushDeliveredAcks). */
    suspend fun trackOpenChatMessage(message: Message) {
        messageStore.updateMessageState(message.id, MessageStatus.READ)
    }

    /** The open chat is read up to [messageId]: its unread count is cleared. */
    suspend fun markRead(chatId: String, messageId: String) {
        chatRepository.updateUnreadCount(chatId, 0)
        logSocketInfo("MessageEventHandler: chat $chatId read up to $messageId")
    }

    /** A chat deleted on another device is gone here too: its notification and list entry go. */
    fun onChatDeleted(chatId: String) {
        notificationHandler.cancelChatNotification(chatId)
        onChatChanged(chatId)
    }

    /** CHAT_DELETED / CHAT_DELETED_SYNC: the chat was deleted on another device (ChatDeletedHandler). */
    fun handleChatDeleted(chatId: String): Job = launchTracked { ChatDeletedHandler(this@MessageEventHandler, chatId).run() }

    /** CHAT_CLEARED / CHAT_CLEAR_ACK: the chat's messages go (ClearChatHandler). */
    fun onChatCleared(data: String): Job {
        val chat = eventJson.decodeFromString(DeleteDirectChat.serializer(), data)
        return launchTracked { ClearChatHandler(chat, this@MessageEventHandler).run() }
    }

    /** DIRECT_MESSAGE_CLEARED: another own device cleared the chat; its history goes here too and the chat stays (ClearChatHandler). */
    fun handleChatClearedSync(chatId: String): Job =
        launchTracked { ClearChatHandler(DeleteDirectChat(chatId, conversationDeleted = false), this@MessageEventHandler).run() }

    /** DIRECT_MESSAGE_EDITED: a peer's edit, or the echo of our own (handleEditedDirectMessage). */
    fun onMessageEdited(data: String): Job {
        val edit = eventJson.decodeFromString(EditedDirectMessageData.serializer(), data)
        val isOwnEcho = isSameUser(edit.senderUserId, userSession.getSecondaryToken())
        return launchTracked { handleEditedDirectMessage(edit, "DIRECT_MESSAGE_EDITED", isOwnEcho) }
    }

    /** DIRECT_MESSAGE_EDIT_ACK: the server took our edit; its time becomes the message's updatedAt. */
    fun onEditDirectMessageResponse(data: String): Job {
        val response = eventJson.decodeFromString(EditDirectMessageResponseData.serializer(), data)
        val at = response.updatedAt ?: response.timestamp ?: System.currentTimeMillis()
        return launchTracked { EditDirectMessageResponseTask(response, at, this@MessageEventHandler)() }
    }

    /**
     * DELETED_FOR_ME / DELETED_FOR_EVERYONE ([tag]): removes the payload's messages of [chatId] from
     * this device with their pins, or only the listed attachments (albumUploadIds) of albumMessageId,
     * with their shade rows. A removed last message leaves the deleted notice as the chat's preview.
     */
    suspend fun processDeleteForMe(chatId: String, syncPayload: DeleteForMeSyncPayload, tag: String) {
        val removed = ArrayList<String>()
        for (messageId in syncPayload.messageIds) {
            val message = messageStore.deleteAllMessages(serverMessageId = messageId)?.takeIf { it.chatId == chatId } ?: continue
            messageStore.deleteMessageIfLast(message, messageId, MessageStatus.DELETED)
            attachmentDataBase.deleteAttachmentsByMessageId(messageId)
            pinnedMessages?.deletePinnedMessage(messageId)
            messageStore.clearChatHistory(messageId)
            removed += messageId
        }
        val albumId = syncPayload.albumMessageId
        if (albumId != null && syncPayload.albumUploadIds.isNotEmpty()) {
            for (attachment in attachmentDataBase.getAttachmentsByMessageId(albumId)) {
                if (attachment.uploadId in syncPayload.albumUploadIds) attachmentDataBase.deleteAttachmentById(attachment.id)
            }
        }
        if (removed.isNotEmpty()) notificationHandler.removeChatNotificationMessages(chatId, removed)
        flushChatIfSuspended(chatId)
        logSocketInfo("MessageEventHandler: $tag removed ${removed.size} message(s) in chat $chatId")
    }

    /** The chat notifications waiting to be posted, one per chat (the latest message wins). */
    internal val chatStates = ConcurrentHashMap<String, CoalescedChatNotif>()

    /** Queues the chat's notification; showNotification posts it. */
    fun showMessageNotification(
        chatId: String,
        messageId: String,
        senderName: String,
        messageContent: String,
        receiverId: String,
        messageType: String,
        showPreview: Boolean,
        soundEnabled: Boolean,
        vibrationEnabled: Boolean,
        upgrade: Boolean,
    ) {
        chatStates[chatId] = CoalescedChatNotif(
            chatId, messageId, senderName, messageContent, receiverId, messageType,
            showPreview, soundEnabled, vibrationEnabled, upgrade,
        )
    }

    /** Edits that arrived before their message, by message id. */
    internal val pendingEdits = ConcurrentHashMap<String, PendingDirectEdit>()

    /**
     * Decrypts an edit from its sender's device and reads its EditDirectMessagePayload; the edit
     * time is the event's, else now. Null when it does not decrypt or parse.
     */
    internal suspend fun decryptMessageEvent(pending: PendingDirectEdit, messageId: String): DecryptedEdit? = try {
        val plaintext = signalManager.decrypt(pending.decryptUserId, pending.senderAuthDeviceId.toSignalDeviceId(), pending.ciphertext)
        val payload = Json { ignoreUnknownKeys = true }.decodeFromString(EditDirectMessagePayload.serializer(), plaintext)
        DecryptedEdit(pending.wireTimestamp ?: System.currentTimeMillis(), payload.content.orEmpty(), payload.hashtags.orEmpty())
    } catch (e: Exception) {
        logSocketError("MessageEventHandler: ${pending.tag} decrypt failed for $messageId: ${e.message}")
        null
    }

    /** A queued notification of [messageId] takes the edited text; false when none is queued. */
    fun coalescePendingNotif(messageId: String, content: String, messageType: String, showPreview: Boolean): Boolean {
        val pending = chatStates.values.firstOrNull { it.messageId == messageId } ?: return false
        pending.messageContent = content
        pending.messageType = messageType
        pending.showPreview = showPreview
        return true
    }

    /** Resolves the sender name of the chat's queued notification (SenderNameResolver). */
    suspend fun getSenderName(chatId: String) {
        val pending = chatStates[chatId] ?: return
        if (pending.receiverId.isNotBlank()) SenderNameResolver(this, pending.receiverId, chatId, pending.senderName).resolve()
    }

    /** Posts the notification queued for the message's chat, if any (flushPendingNotification). */
    suspend fun showNotification(message: Message) = flushPendingNotification(message.chatId)

    /** DIRECT_MESSAGE_DELIVERED_ACK: the peer's devices hold our messages up to [messageId]. */
    fun handleDeliveredAck(chatId: String, messageId: String): Job =
        launchTracked { MutexGuardedAction(this@MessageEventHandler, chatId, messageId)(this) }

    /** DIRECT_MESSAGE_SEEN_ACK: the peer has read our messages up to [messageId]. */
    fun handleSeenAck(chatId: String, messageId: String): Job =
        launchTracked { GuardedSendJob(this@MessageEventHandler, chatId, messageId)() }

    /** Called under the chat lock: our messages up to [messageId] become DELIVERED. */
    suspend fun onDeliveredAck(chatId: String, messageId: String) =
        advanceOwnMessages(chatId, messageId, MessageStatus.DELIVERED)

    /** Called under the chat lock: our messages up to [messageId] become READ. */
    suspend fun onSeenAck(chatId: String, messageId: String) =
        advanceOwnMessages(chatId, messageId, MessageStatus.READ)

    /**
     * Raises the status of this account's messages in [chatId] sent no later than [messageId] to
     * [target]. A status is never lowered, and FAILED, DELETED and undecryptable messages keep
     * theirs. Our messages are those of the chat not sent by its peer (stored rows carry no
     * receiver). Returns how many changed.
     */
    private suspend fun advanceOwnMessages(chatId: String, messageId: String, target: MessageStatus): Int {
        val acked = localRepository.getMessageById(messageId) ?: return 0
        val peerId = localRepository.getChatById(chatId)?.receiverId
        val upTo = acked.createdAt ?: Long.MAX_VALUE
        var changed = 0
        for (message in localRepository.getAllMessagesByChatId(chatId)) {
            if (!isOwn(message, peerId) || (message.createdAt ?: 0L) > upTo) continue
            if (!canAdvance(message.status, target)) continue
            localRepository.updateMessageStatus(message.id, target)
            changed++
        }
        logSocketInfo("MessageEventHandler: $target up to $messageId chat=$chatId updated=$changed")
        return changed
    }

    private fun isOwn(message: Message, peerId: String?): Boolean =
        peerId != null && message.senderId != peerId

    private fun canAdvance(current: MessageStatus, target: MessageStatus): Boolean =
        current in ADVANCING && ADVANCING.indexOf(current) < ADVANCING.indexOf(target)

    /** Catch-up replay of DEVICE_EVENT_BATCH pages: 0 none yet, 1 running, 2 finished. */
    val pendingState = AtomicInteger(0)

    /** The work started once a catch-up ends (restartBackfill). */
    @Volatile var catchupJob: Job? = null

    /** A catch-up ended: once the replayed events are done, their delivered acks go out. */
    fun restartBackfill() {
        catchupJob?.cancel()
        catchupJob = scope.launch {
            awaitIdle()
            flushDeliveredAcks()
        }
    }

    /** The socket went away with [outstanding] event jobs running: the catch-up and the open home sync end. */
    fun abortInFlight(outstanding: Int, reason: String) {
        catchupJob?.cancel()
        catchupJob = null
        pendingState.set(0)
        finishHomeSync(homeSyncId.get(), reason)
        logSocketInfo("MessageEventHandler: abort ($reason) with $outstanding event job(s) running")
    }

    /**
     * DIRECT_MESSAGE_SEND_RESPONSE: the server took our message [clientMessageId] (as [messageId]).
     * A pending or sending message becomes SENT, the server's seen permission is stored when given,
     * the message takes the server's id (the one the peer stores, and its replies, receipts and the
     * server name it by), the chat's preview following it, and the outbound queue's wait for it ends.
     */
    fun recordDeliverySeenAck(canSeen: Boolean?, clientMessageId: String, messageId: String): Job = launchTracked {
        val message = localRepository.getMessageById(clientMessageId)
        if (message != null && canAdvance(message.status, MessageStatus.SENT)) {
            localRepository.updateMessageStatus(clientMessageId, MessageStatus.SENT)
        }
        if (canSeen != null) {
            messageStore.database.withDatabase { it.messageTableQueries.updateCanSeen(if (canSeen) 1L else 0L, clientMessageId) }
        }
        val renamed = Ref.ObjectRef<Message?>()
        if (message != null) messageStore.database.withDatabase { it.resolveSendConflict(clientMessageId, Ref.ObjectRef(), messageId, Ref.ObjectRef(), renamed) }
        renamed.element?.let { if (chatRepository.getChat(it.chatId)?.lastMessageId == clientMessageId) messageStore.updateMessageStatus(it) }
        onSendAck(clientMessageId)
        logSocketInfo("MessageEventHandler: SEND_RESPONSE clientMessageId=$clientMessageId messageId=$messageId canSeen=$canSeen")
    }

    /** DIRECT_MESSAGE_SYNC: a message this account sent from another device (runDirectMessageSync). */
    fun onDirectMessageSync(data: String, deviceEventSeq: Long?, onComplete: () -> Unit): Job? {
        val dto = parseDirectMessageDto(data) ?: return null
        val message = toMessage(dto)?.copy(deviceEventSeq = deviceEventSeq) ?: return null
        return launchTracked { runDirectMessageSync(message, dto, onComplete) }
    }

    /**
     * DIRECT_MESSAGE_SEEN_SYNC: another device of this account read [chatId] up to [messageId]: the
     * peer's messages up to it are read here too, the chat's seen cursor moves on, its unread count
     * and notification go.
     */
    fun onDirectMessageSeenSync(chatId: String, messageId: String, senderDeviceId: String): Job = launchTracked {
        getChatLock(chatId).withLock {
            chatRepository.database.withDatabase {
                it.messageTableQueries.markReceivedMessagesAsReadUpTo(chatId, messageId, userSession.getSecondaryToken())
                it.chatTableQueries.advanceMySeenMsgId(chatId, messageId)
            }
            chatRepository.updateUnreadCount(chatId, 0)
        }
        notificationHandler.cancelChatNotification(chatId)
        flushChatIfSuspended(chatId)
        logSocketInfo("MessageEventHandler: SEEN_SYNC chat=$chatId upTo=$messageId from device $senderDeviceId")
    }

    /** DIRECT_MESSAGE_DELETED: a peer deleted messages for everyone (DeletedForEveryoneHandler). */
    fun onMessageDeleted(data: String): Job {
        val deleted = eventJson.decodeFromString(DeletedForEveryoneData.serializer(), data)
        return launchTracked { DeletedForEveryoneHandler(deleted, this@MessageEventHandler).handle() }
    }

    /** DIRECT_MESSAGE_DELETED_FOR_ME: another device of this account deleted messages for me (DeletedForMeHandler). */
    fun onMessageDeletedForMe(data: String): Job {
        val deleted = eventJson.decodeFromString(DeletedForMeData.serializer(), data)
        return launchTracked { DeletedForMeHandler(deleted, this@MessageEventHandler).handle() }
    }

    /** DIRECT_MESSAGE_PINNED, DIRECT_CHAT_PIN_MESSAGE: a message pinned by a peer or on another device; a missing or deleted message is skipped. */
    fun onMessagePinned(data: String): Job {
        val pin = eventJson.decodeFromString(PinDirectMessageBroadcastData.serializer(), data)
        return launchTracked {
            val message = messageStore.deleteAllMessages(serverMessageId = pin.messageId)
            if (message == null || message.status == MessageStatus.DELETED) {
                logSocketInfo("MessageEventHandler: PINNED skip, message missing/deleted chat=${pin.chatId} message=${pin.messageId}")
                return@launchTracked
            }
            applyPin(pin.chatId, pin.messageId)
        }
    }

    /** DIRECT_CHAT_UNPIN_MESSAGE: a peer or another device of this account unpinned a message (UnpinDirectMessageJob). */
    fun onMessageUnpinned(data: String): Job {
        val unpin = eventJson.decodeFromString(UnpinDirectMessageBroadcastData.serializer(), data)
        return launchTracked { UnpinDirectMessageJob(this@MessageEventHandler, unpin).run() }
    }

    /** DIRECT_MESSAGE_PIN_ACK: the server took our pin; it is stored here. */
    fun onPinAck(data: String): Job {
        val ack = eventJson.decodeFromString(PinDirectMessageAckData.serializer(), data)
        return launchTracked { applyPin(ack.chatId, ack.messageId) }
    }

    private suspend fun applyPin(chatId: String, messageId: String) {
        val applied = pinnedMessages?.pinMessageIfAbsent(chatId, messageId)
        logSocketInfo("MessageEventHandler: pin chat=$chatId message=$messageId applied=$applied")
        onMessagePinnedEvent(chatId, messageId)
    }

    /** CHAT_FOLDER_SYNC: a folder change from another device of this account (ChatFolderSyncHandler). */
    fun onFolderSync(data: String, onComplete: () -> Unit): Job =
        launchTracked { ChatFolderSyncHandler(data, this@MessageEventHandler, onComplete).handle() }

    /** Applies a decrypted folder change to the chat lists: SETUP and EDIT write the folder and its chats. */
    suspend fun handleFolderSync(plaintext: ChatFolderSyncPlaintext) {
        val dao = chatListDao ?: return
        val now = System.currentTimeMillis()
        when (plaintext.operation) {
            ChatFolderSyncOperation.SETUP, ChatFolderSyncOperation.EDIT -> {
                val existing = dao.loadChatById(plaintext.id)
                dao.saveChat(
                    ChatList(
                        id = plaintext.id,
                        name = plaintext.name ?: existing?.name.orEmpty(),
                        sortOrder = plaintext.order ?: existing?.sortOrder ?: (dao.getMaxSortOrder() + 1),
                        createdAt = existing?.createdAt ?: now,
                        updatedAt = now,
                    ),
                )
                plaintext.chatIds?.let { dao.replaceFolderMembers(plaintext.id, it.toSet(), now) }
            }
            ChatFolderSyncOperation.DELETE -> dao.deleteList(plaintext.id)
            ChatFolderSyncOperation.REORDER ->
                plaintext.folders?.let { folders -> dao.updateSortOrders(folders.sortedBy { it.order }.map { it.id }, now) }
        }
        logSocketInfo("MessageEventHandler: CHAT_FOLDER_SYNC ${plaintext.operation} folder=${plaintext.id}")
    }

    /*
     * Events the app keeps nothing for: no reaction, read-confirm or folder-request model exists in
     * this build, and the app sends none of the requests these acks answer. They are logged.
     */
    fun onChatRead(data: String) = logSocketInfo("MessageEventHandler: DIRECT_MESSAGE_REACTION $data")
    fun onChatReadConfirmed(data: String) = logSocketInfo("MessageEventHandler: DIRECT_MESSAGE_CONFIRM $data")
    fun onReactionAck(data: String) = logSocketInfo("MessageEventHandler: DIRECT_MESSAGE_REACTION_ACK $data")
    fun onReactionUpdated(data: String) = logSocketInfo("MessageEventHandler: DIRECT_MESSAGE_REACTION_UPDATED $data")
    fun onDeleteAck(data: String) = logSocketInfo("MessageEventHandler: DIRECT_MESSAGE_DELETE_ACK $data")
    fun onFolderCreateAck(data: String, status: String) = logSocketInfo("MessageEventHandler: CHAT_FOLDER_CREATE_ACK status=$status $data")
    fun onFolderCreated(data: String) = logSocketInfo("MessageEventHandler: CHAT_FOLDER_CREATED $data")
    fun onFolderUpdated(data: String) = logSocketInfo("MessageEventHandler: CHAT_FOLDER_UPDATED $data")
    fun onFolderUpdateAck(data: String, status: String) = logSocketInfo("MessageEventHandler: CHAT_FOLDER_UPDATE_ACK status=$status $data")
    fun onFolderChatsAck(data: String, status: String, added: Boolean) =
        logSocketInfo("MessageEventHandler: CHAT_FOLDER_${if (added) "ADD" else "REMOVE"}_CHATS_ACK status=$status $data")
    fun onFolderDeleteAck(data: String, status: String) = logSocketInfo("MessageEventHandler: CHAT_FOLDER_DELETE_ACK status=$status $data")
    fun onFolderDeleted(data: String) = logSocketInfo("MessageEventHandler: CHAT_FOLDER_DELETED $data")

    private companion object {
        val ADVANCING = listOf(
            MessageStatus.PENDING,
            MessageStatus.SENDING,
            MessageStatus.SENT,
            MessageStatus.DELIVERED,
            MessageStatus.READ,
        )
    }
}
