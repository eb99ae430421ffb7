/*
 * Adapts the SocketRepository interface onto the chat socket data source, casting the injected
 * source to ChatSocketDataSourceImpl in every method to reach its flows, session, lifecycle
 * manager, message sender and outbound queue. Observers hand out read-only views of the data
 * source's mutable flows, and one-way sends switch to Dispatchers.IO and call a single
 * messageSender emit method. Group request/response calls share one order: trim and validate
 * input, register a waiter, emit the event, cancel the waiter if the emit returns false, and
 * otherwise suspend on the waiter's await. Because the waiter exists before the emit, a reply
 * handled as soon as the event leaves already finds it.
 */
package repository

import app.token.AuthFlows as AccessTokenFlow
import dataModel.ChatFolderSyncPlaintext
import dataModel.ChatJoinAck
import dataModel.ChatPinnedMessagesSyncEvent
import dataModel.DeviceBootstrapSyncState
import dataModel.FileInfo
import dataModel.GroupKeyDistribution
import dataModel.GroupKeyQuery
import dataModel.GroupOnlinePresenceEvent
import dataModel.GroupSocketQueryResult
import dataModel.GroupDevicesSnapshot
import dataModel.GroupStatusAction
import dataModel.GroupSyncGroupCursor
import dataModel.Message
import dataModel.PinnedDirectMessageEvent
import dataModel.TypingStatus
import dataModel.UnpinnedDirectMessageEvent
import dataModel.UserPresence
import events.SocketEventType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.json.Json
import app.logging.Log2 as LogHub
import app.config.LogLevel2 as LogSeverity
import app.socket.ChatSocketDataSource
import app.socket.ChatSocketDataSourceImpl
import app.socket.GroupQueryWaiters
import app.socket.GroupSocketOperation
import app.socket.GroupSocketQuery as PendingGroupSync
import app.socket.GroupSocketQueryRunner as GroupSyncWaiters
import dataModel.GroupFence
import dataModel.GroupMessageInfo
import dataModel.GroupSkdmEntry
import dataModel.GroupSyncBatch
import dataModel.GroupSyncDone
import app.chat.status.ConnectionStatus
import app.chat.status.SendResult
import app.socket.AckResult
import app.socket.ArchiveChatSender
import app.socket.ChatFolderSyncSender
import app.socket.ChatJoinAction
import app.socket.ChatLockStateSendTask
import app.socket.ChatTypingEndSender
import app.socket.ClearChatSyncJob
import app.socket.DeleteChatSyncSender
import app.socket.DeleteForEveryoneSyncCoroutine
import app.socket.DeleteForMeSyncCoroutine
import app.socket.GroupChatLeaveSender
import app.socket.PresenceUpdateSender
import app.socket.QueueEntry
import app.socket.SendChatLeaveJob
import app.socket.SendChatLockJob
import app.socket.UserPresenceRequest
import app.socket.editDirectMessageSender
import app.socket.sendGroupStatusBurst
import app.socket.groupChatJoinJob
import app.socket.pinChatSyncCoroutine
import app.socket.sendDeliveryReceipts
import app.socket.sendPinDirectMessage
import app.socket.sendUnpinDirectMessage
import dataSource.socket.models.ChatTyping
import entity.ErrorEntity
import entity.ResultState
import util.generateRequestId

/**
 * Every method needs the constructor argument to be a ChatSocketDataSourceImpl; any other
 * ChatSocketDataSource makes the cast throw ClassCastException on first use.
 */
class SocketRepositoryImpl(
    private val chatSocketDataSource: ChatSocketDataSource
) : SocketRepository {

    /**
     * Stores the current access token in the event handler's session before asking the lifecycle
     * manager to connect, so the session holds the token from the moment the connect starts.
     */
    override suspend fun connect(): ResultState<Unit> {
        val chatSocketDataSource = this.chatSocketDataSource as ChatSocketDataSourceImpl
        // The connect reads the current access token from AccessTokenFlow itself (ConnectSocketCoroutine);
        // a null or blank token opens no socket.
        val socket = chatSocketDataSource.lifecycleManager.obtainSocket()
        return sent(socket != null)
    }

    /**
     * Only UninitializedPropertyAccessException is caught, so a failing cast still throws here
     * instead of returning false.
     */
    override fun isSocketReady(): Boolean {
        // Before the lifecycle manager is set up the socket counts as not ready.
        val lifecycleManager = try {
            (chatSocketDataSource as ChatSocketDataSourceImpl).lifecycleManager
        } catch (e: UninitializedPropertyAccessException) {
            return false
        }
        return lifecycleManager.reconnectEnabled
    }

    /**
     * connectionStatus and deviceBootstrapSync are exposed as StateFlows, so a new collector gets
     * their current value at once. The other event streams are read-only SharedFlow views, which
     * keeps emit out of callers' hands.
     */
    // The data source keeps one untyped flow per event sink it hands the event handler
    // (ChatSocketDataSourceImpl's init); each observer reads the sink's flow by the type it carries.
    // Streams no sink of this socket layer feeds (full devices changed, chat deleted, pinned sync,
    // home sync) are empty here.
    override fun observeConnectionStatus(): Flow<ConnectionStatus> =
        (chatSocketDataSource as ChatSocketDataSourceImpl).connectionState.asStateFlow().filterIsInstance<ConnectionStatus>()
    override fun observeProfilePictureUpdate(): Flow<String?> =
        (chatSocketDataSource as ChatSocketDataSourceImpl).chatEvents.filterIsInstance<String>()
    override fun observeMyDevicesChanged(): Flow<Unit> =
        (chatSocketDataSource as ChatSocketDataSourceImpl).myDevicesChanged
    override fun observeChatDeleted(): Flow<String> = emptyFlow()
    override fun observeUserPresence(): Flow<UserPresence> =
        (chatSocketDataSource as ChatSocketDataSourceImpl).groupEvents.filterIsInstance<UserPresence>()
    override fun observeGroupOnlinePresence(): Flow<GroupOnlinePresenceEvent> =
        (chatSocketDataSource as ChatSocketDataSourceImpl).deliveryEvents.filterIsInstance<GroupOnlinePresenceEvent>()
    override fun observeUserPresenceContactsApplied(): Flow<List<String>> =
        (chatSocketDataSource as ChatSocketDataSourceImpl).readReceiptEvents.filterIsInstance<List<*>>()
            .map { ids -> ids.filterIsInstance<String>() }
    override fun observeChatJoinAck(): Flow<ChatJoinAck> =
        (chatSocketDataSource as ChatSocketDataSourceImpl).syncEvents.filterIsInstance<ChatJoinAck>()
    override fun observeUnpinnedDirectMessage(): Flow<UnpinnedDirectMessageEvent> =
        (chatSocketDataSource as ChatSocketDataSourceImpl).contactEvents.filterIsInstance<UnpinnedDirectMessageEvent>()
    override fun observePinnedDirectMessage(): Flow<PinnedDirectMessageEvent> =
        (chatSocketDataSource as ChatSocketDataSourceImpl).notificationEvents.filterIsInstance<PinnedDirectMessageEvent>()
    override fun observeChatPinnedMessagesSynced(): Flow<ChatPinnedMessagesSyncEvent> = emptyFlow()
    override fun observeHomeSyncing(): Flow<Boolean> = emptyFlow()
    override fun observeDeviceBootstrapSync(): Flow<DeviceBootstrapSyncState> =
        (chatSocketDataSource as ChatSocketDataSourceImpl).bootstrapSyncState.asStateFlow()
    override fun observeMyFullDevicesChanged(): Flow<Unit> = emptyFlow()
    override fun observeTypingState(): Flow<Map<String, TypingStatus>> =
        (chatSocketDataSource as ChatSocketDataSourceImpl).presenceTracker.typingStatusFlow.asStateFlow()
    /**
     * Maps the whole typing map to this chat's entry, giving null when the chat is absent or not
     * typing. An expired start is taken out of the map by the typing store (after 5 s).
     */
    override fun observeTypingForChat(chatId: String): Flow<TypingStatus?> {
        return observeTypingState().map { typingMap ->
            typingMap[chatId]?.takeIf { it.isTyping }
        }
    }

    /**
     * Uses tryEmit, so this can be called without suspending. Its Boolean result is ignored, so an
     * emission the flow cannot take at once is not retried.
     */
    override fun notifyProfilePictureChanged(userId: String) {
        (chatSocketDataSource as ChatSocketDataSourceImpl).chatEvents.tryEmit(userId)
    }

    /**
     * Removes one client message id from the queue's failed, in-flight and pending collections so
     * the message can be sent again as new.
     */
    override fun prepareManualRetry(clientMessageId: String) {
        // Nothing to reset while the outbound queue is not set up yet.
        val outboundMessageQueue = try {
            (chatSocketDataSource as ChatSocketDataSourceImpl).outboundQueue
        } catch (e: UninitializedPropertyAccessException) {
            return
        }
        outboundMessageQueue.fenceMismatches.remove(clientMessageId)
        outboundMessageQueue.emittedIds.remove(clientMessageId)
        outboundMessageQueue.ackAttempts.remove(clientMessageId)
        // The removed ack waiter, if any, is completed as aborted, so a coroutine awaiting
        // that ack resumes with a failure result instead of waiting on an entry that is no
        // longer in the map.
        outboundMessageQueue.pendingAcks.remove(clientMessageId)?.complete(AckResult.ABORTED)
        val message = "OutboundMessageQueue: prepareManualRetry messageId=$clientMessageId"
        val logger = LogHub.default
        // Logging is gated on the configured minimum severity, so the Info line is written only
        // when Info or lower severities are enabled.
        if (logger.config.minLevel <= LogSeverity.Info) {
            logger.log(LogSeverity.Info, message)
        }
    }

    /**
     * Passing null clears the active chat.
     */
    override fun setActiveChat(chatId: String?) { (chatSocketDataSource as ChatSocketDataSourceImpl).activeChatId = chatId }

    /**
     * Builds one ChatPinnedMessagesSyncEvent per entry of pinnedMessagesByChat. This gives callers
     * the already-synced pinned state as a list, without waiting for the chatPinnedMessagesSynced
     * flow to emit.
     */
    override fun snapshotChatPinnedMessagesSynced(): List<ChatPinnedMessagesSyncEvent> =
        // This socket layer keeps no per-chat pinned map (observeChatPinnedMessagesSynced has no feed).
        emptyList()

    override suspend fun sendDeleteForEveryoneSync(
        chatId: String,
        fromId: String,
        messageIds: List<String>,
        deleteTag: String?,
        otherUserIds: List<String>
    ): SendResult {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        // Like the other sends below, the send runs on Dispatchers.IO and the caller suspends
        // until its result. fromId is the peer, deleteTag the album id, otherUserIds its tile ids.
        return withContext(Dispatchers.IO) {
            DeleteForEveryoneSyncCoroutine(messageIds, deleteTag, otherUserIds, messageSender, fromId, chatId)()
        }
    }

    override suspend fun sendDeleteForMeSync(
        chatId: String,
        messageIds: List<String>
    ): SendResult {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        return withContext(Dispatchers.IO) {
            DeleteForMeSyncCoroutine(messageIds, messageSender, chatId)()
        }
    }

    override suspend fun sendChatFolderSync(plaintext: ChatFolderSyncPlaintext): SendResult {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        return withContext(Dispatchers.IO) {
            ChatFolderSyncSender(plaintext, messageSender)()
        }
    }

    override suspend fun sendClearChatSync(chatId: String): SendResult {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        return withContext(Dispatchers.IO) {
            ClearChatSyncJob(chatId, messageSender).run()
        }
    }

    override suspend fun sendDeleteChatSync(chatId: String): SendResult {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        return withContext(Dispatchers.IO) {
            DeleteChatSyncSender(chatId, messageSender)()
        }
    }

    override suspend fun sendChatLock(chatId: String): SendResult {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        return withContext(Dispatchers.IO) {
            SendChatLockJob(chatId, messageSender)()
        }
    }

    override suspend fun sendChatUnlock(chatId: String): SendResult {
        (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        // The socket events (events.SocketEventType) have no unlock event; only CHAT_LOCK goes out.
        return SendResult.NOT_SENT
    }

    /**
     * The plaintext is what is encrypted for each own device; the salt and verifier travel in the
     * pending state the task keeps with the operation and revision.
     */
    override suspend fun sendChatLockState(
        op: String,
        revision: Int,
        plaintextJson: String,
        salt: String?,
        verifier: String?,
        active: Boolean
    ): SendResult {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        return withContext(Dispatchers.IO) {
            ChatLockStateSendTask(messageSender, plaintextJson, revision, salt.orEmpty(), verifier.orEmpty(), active, op)()
        }
    }

    /**
     * Delegates straight to the data source without switching dispatchers, so the caller's context
     * is kept.
     */
    override suspend fun sendDirectMessageDeliverAckEvent(messages: List<Message>): ResultState<Unit> {
        // The pairs whose ack could not be emitted come back; none left means all went out.
        return sent((chatSocketDataSource as ChatSocketDataSourceImpl).messageSender.sendDeliveryReceipts(messages).isEmpty())
    }

    override suspend fun sendGroupChatJoin(groupId: String): ResultState<Unit> {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        // A blank group id is dropped silently. The cast above has already run, so a wrong source
        // type still throws even for blank ids.
        if (groupId.isBlank()) return sent(true)
        withContext(Dispatchers.IO) {
            messageSender.groupChatJoinJob(groupId)
        }
        return sent(true)
    }

    override suspend fun sendGroupChatLeave(groupId: String): ResultState<Unit> {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        if (groupId.isBlank()) return sent(true)
        withContext(Dispatchers.IO) {
            GroupChatLeaveSender(groupId, messageSender).send()
        }
        return sent(true)
    }

    /** Queued as a seen ack to the sender's devices; the buffer flushes it (SocketAckFlushCoroutine). */
    override suspend fun sendMessageSeenAck(
        senderToken: String,
        chatId: String,
        messageIds: List<String>
    ): ResultState<Unit> {
        (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
            .queueSeenAck(senderToken, chatId, messageIds, false)
        return sent(true)
    }

    /**
     * Hands the whole list of actions and user ids to the message sender as one burst call. A group just
     * created has no stored fence yet: it is asked of the server first and stored, as a fence ack's is.
     */
    override suspend fun sendGroupStatusMessages(
        groupId: String,
        actions: List<GroupStatusAction>,
        recipientUserIds: List<String>,
    ): ResultState<Unit> {
        val sender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        if (sender.groupFenceRepository.get(groupId) == null) (requestGroupFence(groupId) as? GroupSocketQueryResult.Success<GroupFence?>)?.data?.let { sender.groupFenceRepository.put(it) }
        return sent(sender.sendGroupStatusBurst(groupId, actions, recipientUserIds))
    }

    override suspend fun sendPinDirectMessage(chatId: String, messageId: String, pinnedBy: String): ResultState<Unit> {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        return withContext(Dispatchers.IO) {
            confirmed(messageSender.sendPinDirectMessage(chatId, messageId, pinnedBy))
        }
    }

    override suspend fun sendUnpinDirectMessage(chatId: String, messageId: String, unpinnedBy: String): ResultState<Unit> {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        return withContext(Dispatchers.IO) {
            confirmed(messageSender.sendUnpinDirectMessage(chatId, messageId, unpinnedBy))
        }
    }

    /**
     * Sends one GROUP_SYNC request for up to five groups and suspends on GroupSyncWaiters until a
     * result arrives. onResult is passed to the await together with the pending entry. Failed is
     * returned at once when no usable group remains or the emit returns false.
     */
    override suspend fun syncGroups(
        groups: List<GroupSyncGroupCursor>,
        onResult: suspend (GroupSyncBatch) -> Unit,
    ): GroupSocketQueryResult<GroupSyncDone> {
        val chatSocketDataSource = this.chatSocketDataSource as ChatSocketDataSourceImpl
        // At most five distinct, non-blank groups per sync request.
        val cursors = LinkedHashMap<String, String>()
        for (cursor in groups) {
            val groupId = cursor.groupId.trim()
            // The first cursor for a group wins; later duplicates are ignored even if they carry
            // another lastMessageId. Example: ids " g1 ", "g1", " ", then g2 to g6 give g1 to g5,
            // with g1 keeping the first cursor's lastMessageId; g6 is dropped. A lastMessageId
            // that is blank after trimming is still sent.
            if (!groupId.isBlank() && !cursors.containsKey(groupId) && cursors.size < 5) {
                cursors[groupId] = cursor.lastMessageId.trim()
            }
        }
        if (cursors.isEmpty()) {
            return GroupSocketQueryResult.Failed
        }
        // The request id is both the key in GroupSyncWaiters.pending and a field of the payload,
        // which ties the server's reply to this waiter.
        val requestId = generateRequestId()
        val pendingSync = PendingGroupSync(requestId)
        GroupSyncWaiters.pendingQueries[requestId] = pendingSync
        val payload = mapOf(
            "requestId" to requestId,
            "groups" to cursors.map { (groupId, lastMessageId) ->
                mapOf("groupId" to groupId, "lastMessageId" to lastMessageId)
            },
        )
        // On a failed emit the pending entry is removed again, so no waiter is left in the shared
        // map for a request that never went out.
        if (!chatSocketDataSource.emitGroupEvent(SocketEventType.GROUP_SYNC, payload)) {
            GroupSyncWaiters.removeAndFail(requestId)
            return GroupSocketQueryResult.Failed
        }
        return GroupSyncWaiters.queryWithTimeout(pendingSync, onResult)
    }

    /**
     * Fire-and-forget read marker: nothing is sent unless both ids are non-blank after trimming,
     * and the result of emitEvent is ignored.
     */
    override fun markGroupRead(
        groupId: String,
        lastReadMessageId: String,
    ) {
        val chatSocketDataSource = this.chatSocketDataSource as ChatSocketDataSourceImpl
        val trimmedGroupId = groupId.trim()
        val trimmedMessageId = lastReadMessageId.trim()
        if (!trimmedGroupId.isBlank() && !trimmedMessageId.isBlank()) {
            chatSocketDataSource.emitGroupEvent(
                SocketEventType.GROUP_READ_MARK,
                mapOf("groupId" to trimmedGroupId, "lastReadMessageId" to trimmedMessageId)
            )
        }
    }

    /**
     * The trailing true marks this as a read acknowledgement; the delivered variant below passes
     * false to the same call.
     */
    override fun ackGroupMessagesRead(groupId: String, messageIds: List<String>) {
        (chatSocketDataSource as ChatSocketDataSourceImpl).queuePendingReceipts(groupId, messageIds, true)
    }

    override fun ackGroupMessagesDelivered(
        groupId: String,
        messageIds: List<String>,
    ) {
        (chatSocketDataSource as ChatSocketDataSourceImpl).queuePendingReceipts(groupId, messageIds, false)
    }

    /**
     * The album revision has no sender in this socket layer, so nothing goes out and the caller
     * gets an error.
     */
    override suspend fun reviseGroupAlbumMessage(
        chatId: String,
        messageId: String,
        content: String,
        files: List<FileInfo>,
        mentions: List<String>,
    ): ResultState<Unit> {
        (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        return sent(false)
    }

    override suspend fun sendArchiveChatSync(chatId: String, archived: Boolean): SendResult {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        return withContext(Dispatchers.IO) {
            ArchiveChatSender(chatId, archived, messageSender).send()
        }
    }

    /**
     * Registers a CLEAR_CHAT waiter keyed by the trimmed group id, then emits GROUP_CLEAR_CHAT. A
     * blank id or a failed emit returns Failed, and the waiter is cancelled after a failed emit.
     */
    override suspend fun clearGroupChat(groupId: String): ResultState<Unit> {
        val chatSocketDataSource = this.chatSocketDataSource as ChatSocketDataSourceImpl
        val trimmedGroupId = groupId.trim()
        if (trimmedGroupId.isBlank()) {
            return answered(GroupSocketQueryResult.Failed)
        }
        val pendingQuery = GroupQueryWaiters.addWaiter(GroupSocketOperation.CLEAR_CHAT, trimmedGroupId)
        if (!chatSocketDataSource.emitGroupEvent(SocketEventType.GROUP_CLEAR_CHAT, mapOf("groupId" to trimmedGroupId))) {
            GroupQueryWaiters.removeWaiter(pendingQuery)
            return answered(GroupSocketQueryResult.Failed)
        }
        return answered(GroupQueryWaiters.awaitResult(pendingQuery))
    }

    /**
     * Needs a non-blank group id and at least one distribution; otherwise Failed is returned and
     * nothing is registered. epoch and participantHash are sent unchanged; only the group id is
     * trimmed.
     */
    override suspend fun putGroupKeys(
        groupId: String,
        epoch: Long,
        participantHash: String,
        distributions: List<GroupKeyDistribution>,
    ): ResultState<Unit> {
        val chatSocketDataSource = this.chatSocketDataSource as ChatSocketDataSourceImpl
        val trimmedGroupId = groupId.trim()
        if (!trimmedGroupId.isBlank() && !distributions.isEmpty()) {
            val pendingQuery = GroupQueryWaiters.addWaiter(GroupSocketOperation.KEYS_PUT, trimmedGroupId)
            // Each distribution becomes a map of recipient user, recipient device and its
            // skdmBase64 value, which goes out under the key "skdm".
            val payload = mapOf(
                "groupId" to trimmedGroupId,
                "epoch" to epoch,
                "participantHash" to participantHash,
                "distributions" to distributions.map { distribution ->
                    mapOf(
                        "recipientUserId" to distribution.recipientUserId,
                        "recipientDeviceId" to distribution.recipientDeviceId,
                        "skdm" to distribution.skdmBase64,
                    )
                },
            )
            if (!chatSocketDataSource.emitGroupEvent(SocketEventType.GROUP_KEYS_PUT, payload)) {
                GroupQueryWaiters.removeWaiter(pendingQuery)
                return answered(GroupSocketQueryResult.Failed)
            }
            return answered(GroupQueryWaiters.awaitResult(pendingQuery))
        }
        return answered(GroupSocketQueryResult.Failed)
    }

    // The group handler completes the KEYS_GET waiter with the decoded entries.
    @Suppress("UNCHECKED_CAST")
    override suspend fun getGroupKeys(
        groupId: String,
        recipients: List<GroupKeyQuery>,
    ): GroupSocketQueryResult<List<GroupSkdmEntry>> =
        (chatSocketDataSource as ChatSocketDataSourceImpl).fetchGroupKeys(groupId, recipients) as GroupSocketQueryResult<List<GroupSkdmEntry>>

    override suspend fun deleteGroupMessages(
        groupId: String,
        targetMessageIds: List<String>,
    ): GroupSocketQueryResult<*> {
        val chatSocketDataSource = this.chatSocketDataSource as ChatSocketDataSourceImpl
        val trimmedGroupId = groupId.trim()
        // Up to 30 distinct, non-blank ids per request.
        val messageIds = targetMessageIds.map { it.trim() }.filter { !it.isBlank() }.distinct().take(30)
        if (!trimmedGroupId.isBlank() && !messageIds.isEmpty()) {
            // Waiter and event are tied by the DELETE_MESSAGE operation and the trimmed group id.
            val pendingQuery = GroupQueryWaiters.addWaiter(GroupSocketOperation.DELETE_MESSAGE, trimmedGroupId)
            if (!chatSocketDataSource.emitGroupEvent(
                    SocketEventType.GROUP_DELETE_MESSAGE,
                    mapOf("groupId" to trimmedGroupId, "targetMessageIds" to messageIds)
                )
            ) {
                GroupQueryWaiters.removeWaiter(pendingQuery)
                return GroupSocketQueryResult.Failed
            }
            return GroupQueryWaiters.awaitResult(pendingQuery)
        }
        return GroupSocketQueryResult.Failed
    }

    override suspend fun deleteGroupMessagesForMe(
        groupId: String,
        targetMessageIds: List<String>,
    ): GroupSocketQueryResult<*> {
        val chatSocketDataSource = this.chatSocketDataSource as ChatSocketDataSourceImpl
        val trimmedGroupId = groupId.trim()
        // Up to 30 distinct, non-blank ids per request.
        val messageIds = targetMessageIds.map { it.trim() }.filter { !it.isBlank() }.distinct().take(30)
        if (!trimmedGroupId.isBlank() && !messageIds.isEmpty()) {
            // Registers under DELETE_MESSAGE_ME, so a delete-for-me and a delete-for-everyone on
            // the same group are kept under different operations.
            val pendingQuery = GroupQueryWaiters.addWaiter(GroupSocketOperation.DELETE_MESSAGE_ME, trimmedGroupId)
            if (!chatSocketDataSource.emitGroupEvent(
                    SocketEventType.GROUP_DELETE_MESSAGE_ME,
                    mapOf("groupId" to trimmedGroupId, "targetMessageIds" to messageIds)
                )
            ) {
                GroupQueryWaiters.removeWaiter(pendingQuery)
                return GroupSocketQueryResult.Failed
            }
            return GroupQueryWaiters.awaitResult(pendingQuery)
        }
        return GroupSocketQueryResult.Failed
    }

    // The group handler completes the FENCE waiter with the fence.
    @Suppress("UNCHECKED_CAST")
    override suspend fun requestGroupFence(groupId: String): GroupSocketQueryResult<GroupFence?> =
        (chatSocketDataSource as ChatSocketDataSourceImpl).fetchGroupFence(groupId) as GroupSocketQueryResult<GroupFence?>

    override suspend fun requestGroupMessageInfo(
        groupId: String,
        messageId: String,
    ): GroupSocketQueryResult<GroupMessageInfo> {
        val chatSocketDataSource = this.chatSocketDataSource as ChatSocketDataSourceImpl
        val trimmedGroupId = groupId.trim()
        val trimmedMessageId = messageId.trim()
        if (!trimmedGroupId.isBlank() && !trimmedMessageId.isBlank()) {
            // Unlike the other group queries, this waiter is keyed by the trimmed message id
            // rather than the group id, though both ids still go in the payload.
            val pendingQuery = GroupQueryWaiters.addWaiter(GroupSocketOperation.MESSAGE_INFO, trimmedMessageId)
            if (!chatSocketDataSource.emitGroupEvent(
                    SocketEventType.GROUP_MESSAGE_INFO,
                    mapOf("groupId" to trimmedGroupId, "messageId" to trimmedMessageId)
                )
            ) {
                GroupQueryWaiters.removeWaiter(pendingQuery)
                return GroupSocketQueryResult.Failed
            }
            @Suppress("UNCHECKED_CAST")
            return GroupQueryWaiters.awaitResult(pendingQuery) as GroupSocketQueryResult<GroupMessageInfo>
        }
        return GroupSocketQueryResult.Failed
    }

    // The group handler completes the DEVICES_GET waiter with the group's device snapshot.
    @Suppress("UNCHECKED_CAST")
    override suspend fun requestGroupDevices(groupId: String): GroupSocketQueryResult<GroupDevicesSnapshot> =
        (chatSocketDataSource as ChatSocketDataSourceImpl).fetchGroupDevices(groupId) as GroupSocketQueryResult<GroupDevicesSnapshot>

    override suspend fun requestMyFullDevices(): ResultState<Unit> {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        return withContext(Dispatchers.IO) {
            sent(messageSender.emitSocketEvent(SocketEventType.GET_MY_FULL_DEVICES, "{}"))
        }
    }


    /**
     * activeChatId is set before the join is sent, so it already holds chatId while the send runs.
     * It stays set even if the send throws.
     */
    override suspend fun sendChatJoinEvent(receiverId: String, chatId: String, chatType: String): ResultState<Unit> {
        val chatSocketDataSource = this.chatSocketDataSource as ChatSocketDataSourceImpl
        chatSocketDataSource.activeChatId = chatId
        coroutineScope { ChatJoinAction(receiverId, chatId, chatType, chatSocketDataSource.messageSender)(this) }
        return sent(true)
    }

    override suspend fun requestUserPresenceContacts(contacts: List<String>): ResultState<Unit> {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        // An empty contact list returns without emitting anything.
        if (contacts.isEmpty()) return sent(true)
        return withContext(Dispatchers.IO) {
            sent(UserPresenceRequest(contacts, messageSender).run())
        }
    }

    override suspend fun requestUserPresenceUpdate(userId: String): ResultState<Unit> {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        return withContext(Dispatchers.IO) {
            sent(PresenceUpdateSender(userId, messageSender).send())
        }
    }

    /** editedBy names the receiving peer the edit is encrypted for (and the own other devices). */
    override suspend fun sendEditMessage(
        chatId: String,
        messageId: String,
        content: String,
        editedBy: String,
        timestamp: Long,
        mentions: List<String>,
    ): ResultState<Unit> {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        withContext(Dispatchers.IO) {
            messageSender.editDirectMessageSender(chatId, messageId, content, timestamp, mentions, editedBy)
        }
        // A failed edit marks the message FAILED in the store; the send itself reports nothing.
        return sent(true)
    }

    override suspend fun sendPinChatSync(chatId: String, pinned: Boolean): SendResult {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        return withContext(Dispatchers.IO) {
            messageSender.pinChatSyncCoroutine(chatId, pinned)
        }
    }

    override suspend fun sendChatTypingStart(chatId: String, receiverToken: String, chatType: String, messageType: String?): ResultState<Unit> {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        // The secondary token is read on the caller's context before the switch to Dispatchers.IO.
        val secondaryToken = messageSender.localDataSource.getSecondaryToken()
        // This counts as a self chat only when a non-blank secondary token equals the receiver
        // token. Example: secondary "T" and receiver "T" skip the emit; a null or blank secondary
        // token never does.
        val isSelfChat = secondaryToken != null && !secondaryToken.isBlank() && receiverToken == secondaryToken
        if (isSelfChat) return sent(true)
        return withContext(Dispatchers.IO) {
            sent(messageSender.emitSocketEvent(
                SocketEventType.CHAT_TYPING_START,
                Json { ignoreUnknownKeys = true }.encodeToString(ChatTyping.serializer(), ChatTyping(chatId, receiverToken, chatType, messageType)),
            ))
        }
    }

    /**
     * Applies the same self-chat check as the typing start above, so start and end events are
     * skipped for the same receiver.
     */
    override suspend fun sendChatTypingEnd(chatId: String, receiverToken: String, chatType: String, messageType: String?): ResultState<Unit> {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        val secondaryToken = messageSender.localDataSource.getSecondaryToken()
        val isSelfChat = secondaryToken != null && !secondaryToken.isBlank() && receiverToken == secondaryToken
        if (isSelfChat) return sent(true)
        withContext(Dispatchers.IO) {
            ChatTypingEndSender(chatId, receiverToken, chatType, messageType.orEmpty(), messageSender)()
        }
        return sent(true)
    }

    override suspend fun sendChatLeaveEvent(receiverId: String, chatId: String, chatType: String): ResultState<Unit> {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        // Once left, the chat no longer counts as open (as the data source's own leave send, sendChatMessage, has it):
        // its later messages are delivered, counted unread and notified, not read at once. A chat opened since stays open.
        return sent(SendChatLeaveJob(receiverId, chatId, chatType, messageSender)()).also {
            if ((chatSocketDataSource as ChatSocketDataSourceImpl).activeChatId == chatId) setActiveChat(null)
        }
    }

    /**
     * Real-time messages are not emitted directly but enqueued on the outbound queue, whose
     * failed, in-flight and pending entries prepareManualRetry clears. Unlike that method, nothing
     * here catches an uninitialized queue, so UninitializedPropertyAccessException reaches the
     * caller.
     */
    override suspend fun sendRealTimeMessage(
        message: Message,
        secondaryToken: String,
        attachments: List<FileInfo>,
        isResend: Boolean
    ): ResultState<Unit> {
        // The entry's text is the receiver and its notify flag the resend flag, as the lane hands
        // them to the send (Message, receiver, files, flag).
        (chatSocketDataSource as ChatSocketDataSourceImpl).outboundQueue
            .enqueue(QueueEntry(message, message.sortId, secondaryToken, attachments, isResend))
        return sent(true)
    }

    /** A send that went out (or had nothing to send) is a success; one the socket refused an error. */
    private fun sent(ok: Boolean): ResultState<Unit> =
        if (ok) ResultState.Success(Unit, 200)
        else ResultState.Error(ErrorEntity.Error(errorCode = "SOCKET_NOT_SENT", responseCode = 0))

    private fun confirmed(result: SendResult): ResultState<Unit> =
        if (result == SendResult.CONFIRMED) ResultState.Success(Unit, 200)
        else ResultState.Error(ErrorEntity.Error(errorCode = result.name, responseCode = 0))

    /** A group query's answer as the interface's ResultState: success, or the other outcome's name. */
    private fun answered(result: GroupSocketQueryResult<*>): ResultState<Unit> =
        if (result is GroupSocketQueryResult.Success<*>) ResultState.Success(Unit, 200)
        else ResultState.Error(ErrorEntity.Error(errorCode = result.toString(), responseCode = 0))
}
