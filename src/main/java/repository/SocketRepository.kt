/*
 * Declares the contract for the real-time socket channel: a connect call, suspend senders that
 * report each outcome as a ResultState, and Flow-returning observers for presence, typing, pins,
 * devices and sync events. Some calls pair a request with a stream, such as
 * requestUserPresenceContacts, whose data arrives through observeUserPresenceContactsApplied. The
 * only built-in logic is the sendGroupStatusMessage default, which wraps one action in a list and
 * hands it to sendGroupStatusMessages.
 */
package repository

import app.chat.status.ConnectedStatus
import app.chat.status.ConnectionStatus
import app.chat.status.SendResult
import dataModel.ChatFolderSyncPlaintext
import dataModel.ChatJoinAck
import dataModel.ChatPinnedMessagesSyncEvent
import dataModel.DeviceBootstrapSyncState
import dataModel.GroupDevicesSnapshot
import dataModel.FileInfo
import dataModel.GroupFence
import dataModel.GroupKeyDistribution
import dataModel.GroupMessageInfo
import dataModel.GroupSkdmEntry
import dataModel.GroupSocketQueryResult
import dataModel.GroupSyncBatch
import dataModel.GroupSyncDone
import dataModel.GroupKeyQuery
import dataModel.GroupOnlinePresenceEvent
import dataModel.GroupStatusAction
import dataModel.GroupSyncGroupCursor
import dataModel.Message
import dataModel.PinnedDirectMessageEvent
import dataModel.TypingStatus
import dataModel.UnpinnedDirectMessageEvent
import dataModel.UserPresence
import entity.ResultState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Most senders are suspend functions returning ResultState. The non-suspend ones, such as the ack
 * calls and markGroupRead, give the caller no result to check.
 */
interface SocketRepository {
    /**
     * Reports the connection outcome as ResultState<Unit>, while isSocketReady is the
     * non-suspending readiness check.
     */
    suspend fun connect(): ResultState<Unit>
    
    /**
     * Takes a nullable id, so null can be passed when no chat is active.
     */
    fun setActiveChat(chatId: String?)
    
    /**
     * Emits when the home syncing state changes.
     */
    fun observeHomeSyncing(): Flow<Boolean>


    /**
     * files defaults to empty and isRetry to false, so a plain call is a first attempt without
     * attachments.
     */
    suspend fun sendRealTimeMessage(
        message:  Message,
        chatId: String,
        files: List<FileInfo> = emptyList(),
        isRetry: Boolean = false
    ): ResultState<Unit>

    /**
     * Observe real-time user presence updates.
     */
    fun observeUserPresence(): Flow<UserPresence>

    /**
     * Observe socket connection status for chat UI.
     */
    fun observeConnectionStatus(): Flow<ConnectionStatus>

    /** Whether the socket is connected, following [observeConnectionStatus]. */
    val isConnected: Flow<Boolean>
        get() = observeConnectionStatus().map { it is ConnectedStatus }

    /**
     * Prepares a manual reconnect retry.
     */
    fun prepareManualRetry(reason: String)

    /**
     * Observe device bootstrap sync state.
     */
    fun observeDeviceBootstrapSync(): Flow<DeviceBootstrapSyncState>

    /**
     * Live typing indicators keyed by conversation.
     */
    fun observeTypingState(): Flow<Map<String, TypingStatus>>

    /**
     * Emits chat join acknowledgements.
     */
    fun observeChatJoinAck(): Flow<ChatJoinAck>

    /**
     * Narrows typing to one chatId with a nullable element, unlike observeTypingState, which
     * covers every conversation as one map.
     */
    fun observeTypingForChat(chatId: String): Flow<TypingStatus?>

    /** Emits when current device's profile picture changes. */
    fun observeProfilePictureUpdate(): Flow<String?>

    /**
     * Non-suspending and takes the new file id, whereas observeProfilePictureUpdate emits a
     * nullable String.
     */
    fun notifyProfilePictureChanged(fileId: String)

    /**
     * Emits the id of a deleted chat.
     */
    fun observeChatDeleted(): Flow<String>

    /**
     * Same-account ping when the peer devices list may have changed.
     */
    fun observeMyDevicesChanged(): Flow<Unit>
    /**
     * Kept separate from observeMyDevicesChanged. Both emit Unit, so subscribers learn only that
     * something changed and must re-read the data themselves.
     */
    fun observeMyFullDevicesChanged(): Flow<Unit>

    fun observePinnedDirectMessage(): Flow<PinnedDirectMessageEvent>


    fun observeUnpinnedDirectMessage(): Flow<UnpinnedDirectMessageEvent>

    /** Emits when the server delivers pinned chat state ([ChatPinnedMessagesSyncEvent]). */
    fun observeChatPinnedMessagesSynced(): Flow<ChatPinnedMessagesSyncEvent>

    /** Last pinned-chat snapshots. */
    fun snapshotChatPinnedMessagesSynced(): List<ChatPinnedMessagesSyncEvent>

    /** One-shot refresh of selected contacts; data arrives via [observeUserPresenceContactsApplied]. */
    suspend fun requestUserPresenceContacts(userIds: List<String>): ResultState<Unit>
    /**
     * Single-user counterpart of requestUserPresenceContacts, and its ResultState carries no
     * presence data.
     */
    suspend fun requestUserPresenceUpdate(userId: String): ResultState<Unit>

    /**
     * Emits after an on-demand [requestUserPresenceContacts] reply has been applied.
     */
    fun observeUserPresenceContactsApplied(): Flow<List<String>>

    fun observeGroupOnlinePresence(): Flow<GroupOnlinePresenceEvent>

    /**
     * senderId is the user whose messages were read; messageIds is a list, so one ack can cover
     * several of that sender's messages in the chat.
     */
    suspend fun sendMessageSeenAck(
        senderId: String,
        chatId: String,
        messageIds: List<String>
    ): ResultState<Unit>

    /**
     * Join and leave take the receiver (the peer, or the group itself), the chat and the chat type; the typing
     * calls take the chat, its receiver, the chat type and an optional message type.
     */
    suspend fun sendChatJoinEvent(receiverId: String, chatId: String, chatType: String): ResultState<Unit>

    suspend fun sendChatLeaveEvent(receiverId: String, chatId: String, chatType: String): ResultState<Unit>

    suspend fun sendChatTypingStart(chatId: String, receiverId: String, chatType: String, messageType: String? = null): ResultState<Unit>

    suspend fun sendChatTypingEnd(chatId: String, receiverId: String, chatType: String, messageType: String? = null): ResultState<Unit>

    /**
     * Lock and unlock take only the chat id, while sendChatLockState carries the secret-code
     * operation, its revision and JSON body, the salt and verifier, and the active flag.
     */
    suspend fun sendChatLock(chatId: String): SendResult

    suspend fun sendChatUnlock(chatId: String): SendResult

    /**
     * Sends the chat lock state.
     */
    suspend fun sendChatLockState(
        op: String,
        revision: Int,
        plaintextJson: String,
        salt: String?,
        verifier: String?,
        active: Boolean
    ): SendResult

    /**
     * Archive and pin sync each carry a boolean, so one call both sets and clears the flag.
     */
    suspend fun sendArchiveChatSync(chatId: String, archived: Boolean): SendResult

    suspend fun sendPinChatSync(chatId: String, pinned: Boolean): SendResult

    suspend fun sendClearChatSync(chatId: String): SendResult

    /**
     * Push chat folder sync to other same-account devices.
     */
    suspend fun sendChatFolderSync(plaintext: ChatFolderSyncPlaintext): SendResult

    suspend fun sendDeleteChatSync(chatId: String): SendResult

    /**
     * Syncs a delete-for-me of messages to other devices.
     */
    suspend fun sendDeleteForMeSync(
        chatId: String,
        messageIds: List<String>
    ): SendResult

    /**
     * deleteTag defaults to null and otherUserIds to empty, so a minimal call names only the chat,
     * the sender id and the messages.
     */
    suspend fun sendDeleteForEveryoneSync(
        chatId: String,
        fromId: String,
        messageIds: List<String>,
        deleteTag: String? = null,
        otherUserIds: List<String> = emptyList()
    ): SendResult

    /**
     * Unlike most senders, this waits for the server's answer and returns the message's receipts
     * as a GroupSocketQueryResult.
     */
    suspend fun requestGroupMessageInfo(
        groupId: String,
        messageId: String
    ): GroupSocketQueryResult<GroupMessageInfo>

    /** Sends a single group status action. */
    suspend fun sendGroupStatusMessage(groupId: String, action: GroupStatusAction): ResultState<Unit> =
        sendGroupStatusMessages(groupId, listOf(action))

    /**
     * Sends group status actions, optionally to the given recipients.
     */
    suspend fun sendGroupStatusMessages(
        groupId: String,
        actions: List<GroupStatusAction>,
        recipientUserIds: List<String> = emptyList()
    ): ResultState<Unit>

    /**
     * files is required, while mentions defaults to empty.
     */
    suspend fun reviseGroupAlbumMessage(
        chatId: String,
        messageId: String,
        content: String,
        files: List<FileInfo>,
        mentions: List<String> = emptyList()
    ): ResultState<Unit>

    /**
     * Join takes a groupId, but leave takes a chatId.
     */
    suspend fun sendGroupChatJoin(groupId: String): ResultState<Unit>
    suspend fun sendGroupChatLeave(chatId: String): ResultState<Unit>

    /**
     * Acknowledges delivery of direct messages.
     */
    suspend fun sendDirectMessageDeliverAckEvent(
        messages: List<Message>
    ): ResultState<Unit>

    /**
     * Pin and unpin mirror each other, naming the actor as pinnedBy or unpinnedBy.
     */
    suspend fun sendPinDirectMessage(
        chatId: String,
        messageId: String,
        pinnedBy: String
    ): ResultState<Unit>

    suspend fun sendUnpinDirectMessage(
        chatId: String,
        messageId: String,
        unpinnedBy: String
    ): ResultState<Unit>

    /**
     * The caller supplies timestamp as a Long, and mentions defaults to empty.
     */
    suspend fun sendEditMessage(
        chatId: String,
        messageId: String,
        content: String,
        editedBy: String,
        timestamp: Long,
        mentions: List<String> = emptyList()
    ): ResultState<Unit>

    /**
     * Queries several keys in one call, one GroupKeyQuery per key, and returns the sender key
     * distributions found.
     */
    suspend fun getGroupKeys(
        groupId: String,
        keyIds: List<GroupKeyQuery>
    ): GroupSocketQueryResult<List<GroupSkdmEntry>>

    /** The group's device list (devices:get), with its device hash. */
    suspend fun requestGroupDevices(groupId: String): GroupSocketQueryResult<GroupDevicesSnapshot>

    suspend fun requestMyFullDevices(): ResultState<Unit>

    /**
     * The two ack calls and markGroupRead are not suspend and return nothing, so their failures
     * are not visible through a return value.
     */
    fun ackGroupMessagesDelivered(groupId: String, messageIds: List<String>)

    fun ackGroupMessagesRead(groupId: String, messageIds: List<String>)

    fun markGroupRead(groupId: String, messageId: String)

    /**
     * A success may carry null when the server holds no fence for the group.
     */
    suspend fun requestGroupFence(groupId: String): GroupSocketQueryResult<GroupFence?>

    /**
     * The epoch and participantHash are given once for the whole distributions list.
     */
    suspend fun putGroupKeys(groupId: String, epoch: Long, participantHash: String, distributions: List<GroupKeyDistribution>): ResultState<Unit>

    suspend fun clearGroupChat(groupId: String): ResultState<Unit>

    /**
     * Both group delete calls wait for the server's answer rather than returning Unit.
     */
    suspend fun deleteGroupMessages(groupId: String, messageIds: List<String>): GroupSocketQueryResult<*>

    suspend fun deleteGroupMessagesForMe(groupId: String, messageIds: List<String>): GroupSocketQueryResult<*>

    /**
     * Takes one cursor per group; each batch of timeline items goes to onBatch as it arrives, and
     * the final per-group results are returned.
     */
    suspend fun syncGroups(
        groupCursors: List<GroupSyncGroupCursor>,
        onBatch: suspend (GroupSyncBatch) -> Unit
    ): GroupSocketQueryResult<GroupSyncDone>

    /** Whether the underlying socket is ready. */
    fun isSocketReady(): Boolean
}
