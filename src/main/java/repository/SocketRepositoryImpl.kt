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
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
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
    override suspend fun connect() {
        val chatSocketDataSource = this.chatSocketDataSource as ChatSocketDataSourceImpl
        val accessToken = AccessTokenFlow.accessToken.value
        val session = chatSocketDataSource.eventHandler.session
        // A null or blank token is stored as null rather than as the blank string. For example, "
        // " becomes null, while "abc" is kept.
        session.accessToken = accessToken?.takeIf { !it.isBlank() }
        chatSocketDataSource.lifecycleManager.connect()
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
        return lifecycleManager.isReady
    }

    /**
     * connectionStatus and deviceBootstrapSync are exposed as StateFlows, so a new collector gets
     * their current value at once. The other event streams are read-only SharedFlow views, which
     * keeps emit out of callers' hands.
     */
    override fun observeConnectionStatus(): Flow<ConnectionStatus> =
        (chatSocketDataSource as ChatSocketDataSourceImpl).connectionStatus.asStateFlow()
    override fun observeProfilePictureUpdate(): Flow<String> =
        (chatSocketDataSource as ChatSocketDataSourceImpl).profilePictureUpdate.asSharedFlow()
    override fun observeMyDevicesChanged(): Flow<Unit> =
        (chatSocketDataSource as ChatSocketDataSourceImpl).myDevicesChanged.asSharedFlow()
    override fun observeChatDeleted(): Flow<String> =
        (chatSocketDataSource as ChatSocketDataSourceImpl).chatDeleted.asSharedFlow()
    override fun observeUserPresence(): Flow<UserPresence> =
        (chatSocketDataSource as ChatSocketDataSourceImpl).userPresence.asSharedFlow()
    override fun observeGroupOnlinePresence(): Flow<GroupOnlinePresenceEvent> =
        (chatSocketDataSource as ChatSocketDataSourceImpl).groupOnlinePresence.asSharedFlow()
    override fun observeUserPresenceContactsApplied(): Flow<List<String>> =
        (chatSocketDataSource as ChatSocketDataSourceImpl).userPresenceContactsApplied.asSharedFlow()
    override fun observeChatJoinAck(): Flow<ChatJoinAck> =
        (chatSocketDataSource as ChatSocketDataSourceImpl).chatJoinAck.asSharedFlow()
    override fun observeUnpinnedDirectMessage(): Flow<UnpinnedDirectMessageEvent> =
        (chatSocketDataSource as ChatSocketDataSourceImpl).unpinnedDirectMessage.asSharedFlow()
    override fun observePinnedDirectMessage(): Flow<PinnedDirectMessageEvent> =
        (chatSocketDataSource as ChatSocketDataSourceImpl).pinnedDirectMessage.asSharedFlow()
    override fun observeChatPinnedMessagesSynced(): Flow<ChatPinnedMessagesSyncEvent> =
        (chatSocketDataSource as ChatSocketDataSourceImpl).chatPinnedMessagesSynced.asSharedFlow()
    /**
     * homeSyncing is returned as it is, with no read-only wrapping, because it already comes from
     * the sync coordinator rather than from a mutable flow on the data source.
     */
    override fun observeHomeSyncing(): Flow<Boolean> =
        (chatSocketDataSource as ChatSocketDataSourceImpl).eventHandler.syncCoordinator.homeSyncing
    override fun observeDeviceBootstrapSync(): Flow<DeviceBootstrapSyncState> =
        (chatSocketDataSource as ChatSocketDataSourceImpl).deviceBootstrapSync.asStateFlow()
    override fun observeMyFullDevicesChanged(): Flow<Unit> =
        (chatSocketDataSource as ChatSocketDataSourceImpl).myFullDevicesChanged.asSharedFlow()
    override fun observeTypingState(): Flow<Map<String, TypingStatus>> =
        (chatSocketDataSource as ChatSocketDataSourceImpl).typingTracker.typingState.asStateFlow()
    /**
     * Maps the whole typing map to this chat's entry, giving null when the chat is absent, not
     * typing or expired. Expiry is checked only when the map emits, so an entry that expires
     * without a new emission stays visible until the next one.
     */
    override fun observeTypingForChat(chatId: String): Flow<TypingStatus?> {
        return observeTypingState().map { typingMap ->
            typingMap[chatId]?.takeIf { it.isTyping && !it.isExpired() }
        }
    }

    /**
     * Uses tryEmit, so this can be called without suspending. Its Boolean result is ignored, so an
     * emission the flow cannot take at once is not retried.
     */
    override fun notifyProfilePictureChanged(userId: String) {
        (chatSocketDataSource as ChatSocketDataSourceImpl).profilePictureUpdate.tryEmit(userId)
    }

    /**
     * Removes one client message id from the queue's failed, in-flight and pending collections so
     * the message can be sent again as new.
     */
    override fun prepareManualRetry(clientMessageId: String) {
        // Nothing to reset while the outbound queue is not set up yet.
        val outboundMessageQueue = try {
            (chatSocketDataSource as ChatSocketDataSourceImpl).outboundMessageQueue
        } catch (e: UninitializedPropertyAccessException) {
            return
        }
        outboundMessageQueue.failedIds.remove(clientMessageId)
        outboundMessageQueue.inFlightIds.remove(clientMessageId)
        outboundMessageQueue.pendingMessages.remove(clientMessageId)
        // The removed delivery waiter, if any, is completed with false, so a coroutine awaiting
        // that delivery resumes with a failure result instead of waiting on an entry that is no
        // longer in the map.
        outboundMessageQueue.deliveryWaiters.remove(clientMessageId)?.complete(false)
        val message = "OutboundMessageQueue: prepareManualRetry messageId=$clientMessageId"
        val logger = LogHub.default
        // Logging is gated on the configured minimum severity, so the Info line is written only
        // when Info or lower severities are enabled.
        if (logger.config.minSeverity <= LogSeverity.Info) {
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
        (chatSocketDataSource as ChatSocketDataSourceImpl).pinnedMessagesByChat.map { (chatId, messageIds) ->
            ChatPinnedMessagesSyncEvent(
                chatId = chatId,
                messageIds = messageIds
            )
        }

    override suspend fun sendDeleteForEveryoneSync(
        chatId: String,
        senderId: String,
        senderDevices: List<String>,
        senderToken: String,
        otherDeviceIds: List<String>
    ) {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        // Like the other one-way sends below, the emit runs on Dispatchers.IO and the caller
        // suspends until it returns. No result is reported back.
        withContext(Dispatchers.IO) {
            messageSender.emitDeleteForEveryoneSync(chatId, senderId, senderDevices, senderToken, otherDeviceIds)
        }
    }

    override suspend fun sendDeleteForMeSync(
        chatId: String,
        messageIds: List<String>
    ) {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        withContext(Dispatchers.IO) {
            messageSender.emitDeleteForMeSync(chatId, messageIds)
        }
    }

    override suspend fun sendChatFolderSync(plaintext: ChatFolderSyncPlaintext) {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        withContext(Dispatchers.IO) {
            messageSender.emitChatFolderSync(plaintext)
        }
    }

    override suspend fun sendClearChatSync(chatId: String) {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        withContext(Dispatchers.IO) {
            messageSender.emitClearChatSync(chatId)
        }
    }

    override suspend fun sendDeleteChatSync(chatId: String) {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        withContext(Dispatchers.IO) {
            messageSender.emitDeleteChatSync(chatId)
        }
    }

    override suspend fun sendChatLock(folderId: String) {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        withContext(Dispatchers.IO) {
            messageSender.emitChatLock(folderId)
        }
    }

    override suspend fun sendChatUnlock(folderId: String) {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        withContext(Dispatchers.IO) {
            messageSender.emitChatUnlock(folderId)
        }
    }

    override suspend fun sendChatLockState(
        folderId: String,
        privacyMode: Int,
        chatId: String,
        password: String,
        secondaryToken: String,
        locked: Boolean
    ) {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        withContext(Dispatchers.IO) {
            messageSender.emitChatLockState(folderId, privacyMode, chatId, password, secondaryToken, locked)
        }
    }

    /**
     * Delegates straight to the data source without switching dispatchers, so the caller's context
     * is kept.
     */
    override suspend fun sendDirectMessageDeliverAckEvent(messages: List<Message>) {
        (chatSocketDataSource as ChatSocketDataSourceImpl).deliverDirectMessageAck(messages)
    }

    override suspend fun sendGroupChatJoin(groupId: String) {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        // A blank group id is dropped silently. The cast above has already run, so a wrong source
        // type still throws even for blank ids.
        if (groupId.isBlank()) return
        withContext(Dispatchers.IO) {
            messageSender.emitGroupChatJoin(groupId)
        }
    }

    override suspend fun sendGroupChatLeave(groupId: String) {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        if (groupId.isBlank()) return
        withContext(Dispatchers.IO) {
            messageSender.emitGroupChatLeave(groupId)
        }
    }

    override suspend fun sendMessageSeenAck(
        chatId: String,
        senderToken: String,
        messageIds: List<String>
    ) {
        (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
            .sendMessageSeenAck(chatId, senderToken, messageIds, false)
    }

    /**
     * Hands the whole list of actions and user ids to the message sender as one burst call, on the
     * caller's context.
     */
    override suspend fun sendGroupStatusMessages(
        groupId: String,
        actions: List<GroupStatusAction>,
        userIds: List<String>,
    ) {
        (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
            .sendGroupStatusBurst(groupId, actions, userIds)
    }

    override suspend fun sendPinDirectMessage(messageId: String, chatId: String, senderToken: String) {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        withContext(Dispatchers.IO) {
            messageSender.emitPinDirectMessage(messageId, chatId, senderToken)
        }
    }

    override suspend fun sendUnpinDirectMessage(messageId: String, chatId: String, senderToken: String) {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        withContext(Dispatchers.IO) {
            messageSender.emitUnpinDirectMessage(messageId, chatId, senderToken)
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
        (chatSocketDataSource as ChatSocketDataSourceImpl).sendGroupMessageAck(groupId, messageIds, true)
    }

    override fun ackGroupMessagesDelivered(
        groupId: String,
        messageIds: List<String>,
    ) {
        (chatSocketDataSource as ChatSocketDataSourceImpl).sendGroupMessageAck(groupId, messageIds, false)
    }

    /**
     * Delegates the whole revision to the message sender, with no dispatcher switch or input
     * checks here.
     */
    override suspend fun reviseGroupAlbumMessage(
        messageId: String,
        groupId: String,
        clientMessageId: String,
        attachments: List<FileInfo>,
        renameGuids: List<String>,
    ) {
        (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender.reviseGroupAlbumMessage(
            messageId,
            groupId,
            clientMessageId,
            attachments,
            renameGuids,
        )
    }

    override suspend fun sendArchiveChatSync(chatId: String, archived: Boolean) {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        withContext(Dispatchers.IO) {
            messageSender.emitArchiveChatSync(chatId, archived)
        }
    }

    /**
     * Registers a CLEAR_CHAT waiter keyed by the trimmed group id, then emits GROUP_CLEAR_CHAT. A
     * blank id or a failed emit returns Failed, and the waiter is cancelled after a failed emit.
     */
    override suspend fun clearGroupChat(groupId: String): GroupSocketQueryResult {
        val chatSocketDataSource = this.chatSocketDataSource as ChatSocketDataSourceImpl
        val trimmedGroupId = groupId.trim()
        if (trimmedGroupId.isBlank()) {
            return GroupSocketQueryResult.Failed
        }
        val pendingQuery = GroupQueryWaiters.addWaiter(GroupSocketOperation.CLEAR_CHAT, trimmedGroupId)
        if (!chatSocketDataSource.emitGroupEvent(SocketEventType.GROUP_CLEAR_CHAT, mapOf("groupId" to trimmedGroupId))) {
            GroupQueryWaiters.removeWaiter(pendingQuery)
            return GroupSocketQueryResult.Failed
        }
        return GroupQueryWaiters.awaitResult(pendingQuery)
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
    ): GroupSocketQueryResult {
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
                return GroupSocketQueryResult.Failed
            }
            return GroupQueryWaiters.awaitResult(pendingQuery)
        }
        return GroupSocketQueryResult.Failed
    }

    override suspend fun getGroupKeys(
        groupId: String,
        recipients: List<GroupKeyQuery>,
    ): GroupSocketQueryResult<List<GroupSkdmEntry>> =
        (chatSocketDataSource as ChatSocketDataSourceImpl).getGroupKeys(groupId, recipients)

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

    override suspend fun requestGroupFence(groupId: String): GroupSocketQueryResult<GroupFence?> =
        (chatSocketDataSource as ChatSocketDataSourceImpl).requestGroupFence(groupId)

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
            return GroupQueryWaiters.awaitResult(pendingQuery)
        }
        return GroupSocketQueryResult.Failed
    }

    override suspend fun requestGroupDevices(groupId: String): GroupSocketQueryResult =
        (chatSocketDataSource as ChatSocketDataSourceImpl).requestGroupDevices(groupId)

    override suspend fun requestMyFullDevices() {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        withContext(Dispatchers.IO) {
            messageSender.emitMyFullDevicesRequest()
        }
    }


    /**
     * activeChatId is set before the join is sent, so it already holds chatId while the send runs.
     * It stays set even if the send throws.
     */
    override suspend fun sendChatJoinEvent(groupId: String, chatId: String, secondaryToken: String) {
        val chatSocketDataSource = this.chatSocketDataSource as ChatSocketDataSourceImpl
        chatSocketDataSource.activeChatId = chatId
        chatSocketDataSource.messageSender.sendChatJoinEvent(groupId, chatId, secondaryToken)
    }

    override suspend fun requestUserPresenceContacts(contacts: List<String>) {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        // An empty contact list returns without emitting anything.
        if (contacts.isEmpty()) return
        withContext(Dispatchers.IO) {
            messageSender.emitUserPresenceContactsRequest(contacts)
        }
    }

    override suspend fun requestUserPresenceUpdate(userId: String) {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        withContext(Dispatchers.IO) {
            messageSender.emitUserPresenceRequest(userId)
        }
    }

    override suspend fun sendEditMessage(
        clientMessageId: String,
        chatId: String,
        senderToken: String,
        messageId: String,
        updatedAt: Long,
        localAttachments: List<String>,
    ) {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        withContext(Dispatchers.IO) {
            messageSender.emitEditMessage(clientMessageId, chatId, senderToken, messageId, updatedAt, localAttachments)
        }
    }

    override suspend fun sendPinChatSync(chatId: String, pinned: Boolean) {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        withContext(Dispatchers.IO) {
            messageSender.emitPinChatSync(chatId, pinned)
        }
    }

    override suspend fun sendChatTypingStart(chatId: String, receiverToken: String, senderToken: String, senderId: String) {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        // The secondary token is read on the caller's context before the switch to Dispatchers.IO.
        val secondaryToken = messageSender.localDataSource.getSecondaryToken()
        // This counts as a self chat only when a non-blank secondary token equals the receiver
        // token. Example: secondary "T" and receiver "T" skip the emit; a null or blank secondary
        // token never does.
        val isSelfChat = secondaryToken != null && !secondaryToken.isBlank() && receiverToken == secondaryToken
        if (isSelfChat) return
        withContext(Dispatchers.IO) {
            messageSender.emitTypingStart(chatId, receiverToken, senderToken, senderId)
        }
    }

    /**
     * Applies the same self-chat check as the typing start above, so start and end events are
     * skipped for the same receiver.
     */
    override suspend fun sendChatTypingEnd(chatId: String, receiverToken: String, senderToken: String, senderId: String) {
        val messageSender = (chatSocketDataSource as ChatSocketDataSourceImpl).messageSender
        val secondaryToken = messageSender.localDataSource.getSecondaryToken()
        val isSelfChat = secondaryToken != null && !secondaryToken.isBlank() && receiverToken == secondaryToken
        if (isSelfChat) return
        withContext(Dispatchers.IO) {
            messageSender.emitTypingEnd(chatId, receiverToken, senderToken, senderId)
        }
    }

    override suspend fun sendChatLeaveEvent(chatId: String, receiverToken: String, senderToken: String) {
        (chatSocketDataSource as ChatSocketDataSourceImpl).sendChatLeaveEvent(chatId, receiverToken, senderToken)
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
    ) {
        (chatSocketDataSource as ChatSocketDataSourceImpl).outboundMessageQueue
            .enqueue(message, secondaryToken, attachments, isResend)
    }
}
