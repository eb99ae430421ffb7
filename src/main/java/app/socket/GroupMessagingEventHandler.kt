/*
 * Routes group-messaging socket traffic. handle picks one handler per SocketEventType, and each
 * handler reads fields from the JSON data object with defaults. A handler then does one or more of
 * three things: it completes or fails a waiter in PendingGroupRequests, it hands sync batches and
 * completion to PendingGroupSyncRegistry, or it launches a database write on the handler's own IO
 * scope. Those writes are fire-and-forget, so handle returns before they finish, and their order
 * relative to one another is not fixed. Fence mismatches, unknown groups and missing messages are
 * also pushed onto notices for whoever is collecting at that moment.
 */
package app.socket

import app.chat.status.MessageStatus
import app.chat.status.MessageType
import database.AttachmentDataBase
import app.chat.sync.ChatRepository2
import app.chat.sync.MessageRepository
import app.errors.describeError
import events.SocketEventType
import app.support2.maxMessageId
import datasource.UserLocalDataSource
import app.support2.compareIds
import app.support2.parseIdToMillis
import app.chat.sync.setReceiptCursors
import app.chat.sync.touchMessage
import app.sync.resolveSendConflict
import kotlin.jvm.internal.Ref
import co.touchlab.kermit.Logger
import dataModel.GroupDevice
import dataModel.GroupDevicesSnapshot
import dataModel.GroupFence
import dataModel.GroupMessageInfo
import dataModel.GroupMessageReceipt
import dataModel.GroupSkdmEntry
import dataModel.GroupSocketNotice
import dataModel.GroupSocketQueryResult
import dataModel.GroupSyncBatch
import dataModel.GroupSyncDone
import dataModel.GroupSyncGroupResult
import dataModel.GroupTimelineItem
import dataModel.Message
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.json.JSONArray
import org.json.JSONObject
import repository.ChatNotificationHandler
import repository.ContactRepository
import repository.GroupFenceRepository
import repository.GroupRepository
import signal.SignalManager

/**
 * Dispatches server **acks** and **events** for group messaging from the socket.
 *
 * Query acks (devices, keys, message info, fence) resolve the waiting [PendingGroupRequests]
 * query with their parsed result; sync batches and sync completion go to the
 * [PendingGroupSyncRegistry]. Delete, clear, edit and receipt acks update local data on [scope].
 * Fence mismatches and not-found replies are also surfaced as [notices].
 */
class GroupMessagingEventHandler(
    private val signalManager: SignalManager,
    internal val messageDataBase: MessageRepository,
    internal val chatDataBase: ChatRepository2,
    internal val attachmentDataBase: AttachmentDataBase,
    internal val localDataSource: UserLocalDataSource,
    internal val groupFenceRepository: GroupFenceRepository,
    private val contactRepository: ContactRepository,
    private val groupRepository: GroupRepository,
    private val chatNotificationHandler: ChatNotificationHandler?,
    eventCallback: () -> Unit,
    private val onSendAck: (String) -> Unit,
    private val onFenceMismatch: (String) -> Unit,
    resultCallback: suspend (String) -> GroupSocketQueryResult<*>,
    updateCallback: (String, List<String>) -> Unit,
    refreshCallback: (SocketEventType, String) -> Unit,
    internal val onReceiptRetry: (String, List<String>, Boolean) -> Unit,
    cleanupCallback: (SocketEventType, Map<String, Any?>) -> Boolean,
) {
    /**
     * Emits one-shot group socket notices (fence mismatch, group or message not found).
     * [replay] = 0 so a notice emitted while no collector is attached is dropped, not replayed.
     */
    private val _notices = MutableSharedFlow<GroupSocketNotice>(
        replay = 0,
        extraBufferCapacity = 32,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Read-only view of the notice flow. Collectors see only notices emitted after they subscribe.
     * tryEmit never suspends: with 32 extra slots and DROP_OLDEST, a slow collector loses the
     * oldest notices instead of blocking the socket thread.
     */
    internal val notices = _notices.asSharedFlow()

    /**
     * Runs every database write started by the handlers. SupervisorJob keeps one failed job from
     * cancelling its siblings. The exception handler logs any uncaught failure in a launched job
     * instead of rethrowing it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, e ->
        Logger.e("GroupMessagingEventHandler: launched job failed: ${describeError(e)}")
    })

    /** Message ids a delete tombstone is being written for. */
    private val pendingDeleteIds = ConcurrentHashMap.newKeySet<String>()

    private val json = Json { ignoreUnknownKeys = true }

    /** Edit row ids reported by successful edit acks. */
    internal val editedMessageIds = ConcurrentHashMap.newKeySet<String>()

    internal val processedIds = ConcurrentHashMap.newKeySet<String>()

    /** Tombstones and marks deleted the listed messages of [groupId]. */
    internal suspend fun deleteLocalMessages(groupId: String, ids: List<String>) = applyGroupDelete(this, groupId, ids)

    /** Sends the delivered/read receipt pointers of [chatId] again through the owner. */
    internal fun sendReceiptPointers(chatId: String, ids: List<String>, forceSync: Boolean) = onReceiptRetry(chatId, ids, forceSync)

    /**
     * DEVICE_EVENT_BATCH page, before its events are replayed one by one through [handle]: only
     * the group events of the page are counted and logged.
     */
    suspend fun handleBatch(events: JSONArray) {
        val groupEvents = (0 until events.length()).count { events.optJSONObject(it)?.optString("event", "")?.startsWith("group:") == true }
        Logger.i("GroupMessagingEventHandler: DEVICE_EVENT_BATCH with $groupEvents group event(s)")
    }

    /**
     * Route an inbound group socket event. Never throws — a bad payload
     * must not kill the socket read loop.
     */
    fun handle(event: SocketEventType, messageJson: JSONObject) {
        // A missing or non-object data field becomes an empty object. Every handler therefore
        // reads its defaults (blank strings, zero, false) instead of failing on null.
        val data = messageJson.optJSONObject("data") ?: JSONObject()
        // Handlers treat only the exact string "success" as success, so a missing status reads as
        // blank and counts as not successful where it is checked.
        val status = messageJson.optString("status", "")
        // The catch covers only the synchronous part of each handler. Failures inside jobs
        // launched on scope never reach it; scope's own exception handler takes them.
        try {
            when (event) {
                // Delivered and read events share one path that differs only in the status label.
                // Both the plain and the _EVENT variants are treated as receipts from other
                // members.
                SocketEventType.GROUP_MESSAGE_DELIVERED,
                SocketEventType.GROUP_MESSAGE_DELIVERED_EVENT -> handleReceiptEvent(data, MessageStatus.DELIVERED)
                SocketEventType.GROUP_MESSAGE_READ,
                SocketEventType.GROUP_MESSAGE_READ_EVENT -> handleReceiptEvent(data, MessageStatus.READ)

                SocketEventType.GROUP_MESSAGE_ACCESS_DENIED -> {
                    Logger.w("GroupMessagingEventHandler: ACCESS_DENIED code=${data.optString("code", "ACCESS_DENIED")}")
                    // The denial payload carries no group id that is used here, so the
                    // DELETE_MESSAGE failure is reported with a null key.
                    GroupQueryWaiters.failWaiter(GroupSocketOperation.DELETE_MESSAGE, null)
                }

                // The fence ack (the answer to GROUP_FENCE), get and save acks are handled alike: the fence is
                // parsed, persisted and given to the FENCE waiter.
                SocketEventType.GROUP_FENCE_ACK,
                SocketEventType.GROUP_FENCE_GET_ACK,
                SocketEventType.GROUP_FENCE_SAVE_ACK -> handleFenceAck(event, data, status)
                SocketEventType.GROUP_DEVICES_GET_ACK -> handleDevicesGetAck(data, status)
                SocketEventType.GROUP_KEYS_PUT_ACK -> handleKeysPutAck(data, status)
                SocketEventType.GROUP_KEYS_GET_ACK -> handleKeysGetAck(data, status)
                SocketEventType.GROUP_SEND_MESSAGE_ACK -> handleSendMessageAck(data, status)

                // Nothing to do for this ack.
                SocketEventType.GROUP_MESSAGE_READ_BULK_ACK -> Unit

                // Batch only forwards items; done and error both remove the registry entry and
                // close its batch channel.
                SocketEventType.GROUP_SYNC_BATCH -> handleSyncBatch(data)
                SocketEventType.GROUP_SYNC_DONE -> handleSyncDone(data)
                SocketEventType.GROUP_SYNC_ERROR -> handleSyncError(data)

                SocketEventType.GROUP_EDIT_MESSAGE_ACK -> handleEditMessageAck(data, status)
                SocketEventType.GROUP_DELETE_MESSAGE_ACK -> handleDeleteMessageAck(data, status)
                SocketEventType.GROUP_DELETE_MESSAGE_ME_ACK -> handleDeleteForMeAck(data, status)
                SocketEventType.GROUP_CLEAR_CHAT_ACK -> handleClearChatAck(data, status)
                // Another member deleted messages of the group for everyone.
                SocketEventType.MESSAGE_DELETED ->
                    scope.launch { deleteLocalMessages(data.optString("groupId", ""), readStringList(data, "targetMessageIds")) }

                // The read flag decides whether the seen pointer moves and what is passed back to
                // onReceiptRetry.
                SocketEventType.GROUP_MESSAGE_DELIVERED_ACK -> handleReceiptAck(data, status, read = false)
                SocketEventType.GROUP_MESSAGE_READ_ACK -> handleReceiptAck(data, status, read = true)

                SocketEventType.GROUP_MESSAGE_INFO_ACK -> handleMessageInfoAck(data, status)
                // These three replies become notices; group-not-found also resolves every waiter
                // keyed on that group.
                // (group:notfound, group:fence:mismatch and group:message:notfound, as they log, under either name.)
                SocketEventType.GROUP_NOTFOUND, SocketEventType.GROUP_NOT_FOUND -> handleGroupNotFound(data)
                SocketEventType.GROUP_FENCE_MISMATCH, SocketEventType.GROUP_FENCE_MISMATCH_EVENT -> handleFenceMismatch(data)
                SocketEventType.GROUP_MESSAGE_NOTFOUND, SocketEventType.GROUP_MESSAGE_NOT_FOUND -> handleMessageNotFound(data)

                else -> Logger.w("GroupMessagingEventHandler: unexpected event=${event.eventName} status=$status")
            }
        } catch (e: Throwable) {
            // Logging here replaces propagation, so an unparseable payload costs only this one
            // event.
            Logger.e("GroupMessagingEventHandler: failed event=${event.eventName}: ${describeError(e)}")
        }
    }

    /**
     * Writes a deleted placeholder row for [targetId] when the message never reached this device.
     */
    private suspend fun insertDeleteTombstone(groupId: String, targetId: String) {
        // The id is put into pendingDeleteIds before the lookup, and is taken out again on the
        // path where the message already exists.
        pendingDeleteIds.add(targetId)
        val existingMsg = messageDataBase.deleteAllMessages(targetId)
        // A message already stored locally gets no placeholder. applyGroupDelete still flags it
        // with the DELETED status afterwards.
        if (existingMsg != null) {
            pendingDeleteIds.remove(targetId)
            return
        }
        //message did not reach us
        val received = parseIdToMillis(targetId) ?: 0L.takeIf { it > 0 }
        // authorId and tenantId are both set to groupId because the delete ack names no sender for
        // a message that never arrived. Status DELETED with fixed text marks the row as a deletion
        // placeholder.
        val tombstone = Message(
            targetId,
            chatId = groupId,
            senderId = groupId,
            content = "این پیام حذف شده است",
            replyToId = null, // no reply preview for a missed+deleted id.
            type = MessageType.TEXT,
            status = MessageStatus.DELETED,
            createdAt = received,
        )
        messageDataBase.saveMessage(tombstone, true)
        Logger.i("GroupMessagingEventHandler: delete tombstone inserted messageId=$targetId createdAt=$received")
    }

    /**
     * The edit ack fails or completes the EDIT_MESSAGE waiter. On success it also records the edit
     * row id and stamps the original message with its edit time.
     */
    private fun handleEditMessageAck(data: JSONObject, status: String) {
        val groupId = data.optString("groupId", "")
        val targetMessageId = data.optString("targetMessageId", "")
        // `messageId` = the edit row, distinct from `targetMessageId` = the original being edited.
        val editRowId = data.optString("messageId", "")
        // A missing or non-numeric sentAtMs becomes 0, and 0 later skips the edit-time update.
        val sentAtMs = try { data.getLong("sentAtMs") } catch (_: Exception) { 0L }
        val clientMessageId = data.optString("clientMessageId", "")
        Logger.i(
            "GroupMessagingEventHandler: group:edit:message:ack status=$status groupId=$groupId " +
                    "target=$targetMessageId editRow=$editRowId clientMessageId=$clientMessageId"
        )
        // Any status other than success fails the waiter, keyed by group id or by null when the
        // ack has none, and changes nothing locally.
        if (status != "success") {
            GroupQueryWaiters.failWaiter(GroupSocketOperation.EDIT_MESSAGE, if (groupId.isBlank()) null else groupId)
            return
        }
        // The waiter receives the original message id, not the edit row id.
        if (groupId.isNotBlank() && targetMessageId.isNotBlank()) {
            GroupQueryWaiters.completeWaiter(
                GroupSocketOperation.EDIT_MESSAGE,
                groupId,
                GroupSocketQueryResult.Success(targetMessageId)
            )
        }
        // The id is added to a concurrent set, so repeated acks for one edit row keep a single
        // entry.
        if (editRowId.isNotBlank()) {
            editedMessageIds.add(editRowId)
        }
        // Both a target and a positive time are needed. Example: target m1 with sentAtMs 5000
        // stores 5000 as m1's edit time, while sentAtMs 0 leaves m1 as it was.
        if (targetMessageId.isNotBlank() && sentAtMs > 0) {
            scope.launch {
                messageDataBase.database.withDatabase { it.touchMessage(sentAtMs, targetMessageId) }
            }
        }
    }

    private fun handleClearChatAck(data: JSONObject, status: String) {
        val groupId = data.optString("groupId", "")
        val clearedBefore = data.optString("clearedBefore", "")
        // clearedAtMs falls back to 0 when it is absent or not a number, and is passed on
        // unchanged.
        val clearedAtMs = try { data.getLong("clearedAtMs") } catch (_: Exception) { 0L }
        val deviceId = data.optString("deviceId", "")
        Logger.i(
            "GroupMessagingEventHandler: group:clear:chat:ack status=$status groupId=$groupId " +
                    "clearedBefore=$clearedBefore deviceId=$deviceId"
        )
        // On success with a group id, local history is cleared and the CLEAR_CHAT waiter completes
        // with the cutoff id, time and device exactly as received. A success without a group id
        // takes the failure path below.
        if (status == "success" && groupId.isNotBlank()) {
            scope.launch {
                clearChatAndAck(groupId, deviceId, clearedBefore, clearedAtMs)
            }
            return
        }
        GroupQueryWaiters.failWaiter(GroupSocketOperation.CLEAR_CHAT, if (groupId.isBlank()) null else groupId)
    }

    private fun handleDeleteMessageAck(data: JSONObject, status: String) {
        val groupId = data.optString("groupId", "")
        // readStringList has already trimmed the ids and dropped blanks; userIds is read only so
        // its size can be logged.
        val ids = readStringList(data, "targetMessageIds")
        val userIdsCount = readStringList(data, "userIds").size
        Logger.i(
            "GroupMessagingEventHandler: group:delete:message:ack status=$status groupId=$groupId " +
                    "targets=${ids.size} userIds=$userIdsCount"
        )
        // Deleted locally, then the waiting DELETE_MESSAGE query completes with the ids.
        if (status == "success" && groupId.isNotBlank()) {
            scope.launch { deleteMessages(groupId, ids) }
            return
        }
        // Failure is keyed by group id, or by null when the ack has no group id.
        GroupQueryWaiters.failWaiter(GroupSocketOperation.DELETE_MESSAGE, if (groupId.isBlank()) null else groupId)
    }

    private fun handleDeleteForMeAck(data: JSONObject, status: String) {
        val groupId = data.optString("groupId", "")
        val ids = readStringList(data, "targetMessageIds")
        val deviceId = data.optString("deviceId", "")
        Logger.i(
            "GroupMessagingEventHandler: group:delete:message:me:ack status=$status groupId=$groupId " +
                    "targets=${ids.size} deviceId=$deviceId"
        )
        if (status == "success" && groupId.isNotBlank()) {
            // Deletion is scoped to the device id from the ack, which is passed through even when
            // blank.
            scope.launch { DeleteGroupMessagesJob(ids, groupId, deviceId, this@GroupMessagingEventHandler).run() }
            return
        }
        GroupQueryWaiters.failWaiter(GroupSocketOperation.DELETE_MESSAGE_ME, if (groupId.isBlank()) null else groupId)
    }

    private fun handleFenceAck(event: SocketEventType, data: JSONObject, status: String) {
        // parseFence returns null only when groupId is blank; the other fence fields fall back to
        // 0, blank or empty.
        val fence = parseFence(data)
        if (fence == null) {
            Logger.w("GroupMessagingEventHandler: ${event.eventName} missing groupId")
            return
        }
        // Only the first 8 characters of each hash are logged.
        Logger.i(
            "GroupMessagingEventHandler: ${event.eventName} status=$status groupId=${fence.groupId} " +
                    "epoch=${fence.epoch} userIds=${fence.userIds.size} " +
                    "participantHash=${fence.participantHash.take(8)}… " +
                    "deviceHash=${fence.deviceHash.take(8)}…"
        )
        // The save runs asynchronously while the waiter is completed at once, so a caller can
        // receive the fence before it is persisted. The status is not checked: the fence is saved
        // and reported as Success whatever status says.
        scope.launch { groupFenceRepository.put(fence) }
        GroupQueryWaiters.completeWaiter(GroupSocketOperation.FENCE, fence.groupId, GroupSocketQueryResult.Success(fence))
    }

    // The server rejected an op because our fence is stale; the echoed data carries the server's
    // fence and, for a send, the failed `clientMessageId`.
    fun handleFenceMismatch(data: JSONObject) {
        // A mismatch without a group id is ignored entirely: nothing is saved, emitted or
        // completed.
        val fence = parseFence(data) ?: return
        // A blank clientMessageId becomes null, so the notice and the retry check below both treat
        // the mismatch as unrelated to a send.
        val clientMessageId = data.optString("clientMessageId", "").ifBlank { null }
        Logger.w(
            "GroupMessagingEventHandler: group:fence:mismatch groupId=${fence.groupId} " +
                    "epoch=${fence.epoch} clientMessageId=${clientMessageId ?: "<none>"} " +
                    "userIds=${fence.userIds.size}"
        )
        // The server's fence replaces the stored one, so the next attempt for this group is made
        // against it.
        scope.launch { groupFenceRepository.put(fence) }
        // Emission does not suspend; the notice carries the server hashes and user list so a
        // collector can compare them with local state.
        _notices.tryEmit(
            GroupSocketNotice.FenceMismatch(
                groupId = fence.groupId,
                clientMessageId = clientMessageId,
                epoch = fence.epoch,
                participantHash = fence.participantHash,
                deviceHash = fence.deviceHash,
                userIds = fence.userIds,
            )
        )
        // A pending key upload for the group is completed as Failed, while a pending fence query
        // gets the server's fence as Success. onFenceMismatch then fires only for a failed send
        // whose fence lists at least one user.
        GroupQueryWaiters.completeWaiter(GroupSocketOperation.KEYS_PUT, fence.groupId, GroupSocketQueryResult.Failed)
        GroupQueryWaiters.completeWaiter(GroupSocketOperation.FENCE, fence.groupId, GroupSocketQueryResult.Success(fence))
        //message not sent, repair fence, retry message
        if (clientMessageId != null && fence.userIds.isNotEmpty()) onFenceMismatch(clientMessageId)
    }

    /**
     * A missing-message reply fails any pending DELETE_MESSAGE for the group and emits a
     * MessageNotFound notice listing the ids.
     */
    private fun handleMessageNotFound(data: JSONObject) {
        val groupId = data.optString("groupId", "")
        val ids = readStringList(data, "targetMessageIds")
        Logger.w("GroupMessagingEventHandler: group:message:notfound groupId=$groupId targetMessageIds=$ids")
        if (groupId.isNotBlank()) {
            GroupQueryWaiters.failWaiter(GroupSocketOperation.DELETE_MESSAGE, groupId)
        }

        if (groupId.isBlank()) return// nothing to sweep on blank groupId
        // The ids may be empty; the notice is still emitted whenever a group id is present.
        _notices.tryEmit(GroupSocketNotice.MessageNotFound(groupId, ids))
    }

    /**
     * `group:notfound {groupId}`: emits a [GroupSocketNotice.NotFound] and resolves every
     * pending query keyed on that group with [GroupSocketQueryResult.NotFound].
     */
    private fun handleGroupNotFound(groupData: JSONObject) {
        // The raw group id is logged and emitted before trimming.
        val payload = groupData.optString("groupId", "")
        Logger.w("GroupMessagingEventHandler: group:notfound groupId=${if (payload.isBlank()) "<blank>" else payload}")
        if (payload.isBlank()) return
        _notices.tryEmit(GroupSocketNotice.NotFound(payload))
        // Waiters are matched on the trimmed value. Example: " g1 " emits NotFound(" g1 ") and
        // resolves waiters keyed "g1".
        val groupId = payload.trim()
        if (groupId.isBlank()) return
        // Filtering and removal run under the waiters lock, so they act as one step for any code
        // that locks the same list. Every query type keyed on this group is taken, not only one
        // type.
        val waiting = synchronized(GroupQueryWaiters.waiters) {
            val matching = GroupQueryWaiters.waiters.filter { it.key == groupId }
            GroupQueryWaiters.waiters.removeAll(matching)
            matching
        }
        if (waiting.isEmpty()) {
            Logger.w("PendingGroupRequests: group:notfound with no waiter groupId=$groupId")
            return
        }
        // The cast is needed because waiters of different result types share one list, and
        // NotFound fits any of them.
        for (waiter in waiting) {
            @Suppress("UNCHECKED_CAST")
            (waiter as PendingRequest).result.complete(GroupSocketQueryResult.NotFound(groupId))
        }
    }

    // group:message:delivered:ack / group:message:read:ack: per-item results for our receipts.
    // Acked ids advance the chat's receipt pointers, errored ids go back for retry.
    private fun handleReceiptAck(data: JSONObject, status: String, read: Boolean) {
        // Delivered and read acks from the server are split item by item. Acked ids advance this
        // chat's receipt pointers, and errored ids are handed back for retry.
        val groupId = data.optString("groupId", "")
        val items = data.optJSONArray("items")
        val kind = if (read) "read" else "delivered"
        // When the whole ack is not a success, the code only logs and returns: neither the
        // pointers nor the retry callback are touched.
        if (status != "success") {
            Logger.w("GroupMessagingEventHandler: group:message:$kind:ack status=$status groupId=$groupId")
            return
        }
        if (items == null) {
            Logger.w("GroupMessagingEventHandler: group:message:$kind:ack missing items groupId=$groupId")
            return
        }
        val retryIds = ArrayList<String>()
        val ackedIds = ArrayList<String>()
        var appliedCount = 0
        // An item with a non-blank error goes to retry; any other item goes to acked, and applied
        // only feeds the log count. Example: [{m1}, {m2, error}, {blank id}] gives acked [m1] and
        // retry [m2], and the blank id is dropped.
        for (i in 0 until items.length()) {
            val item = items.optJSONObject(i) ?: continue
            val messageId = item.optString("messageId", "")
            val error = item.optString("error", "")
            // A missing or non-boolean applied flag counts as false.
            val applied = try { item.getBoolean("applied") } catch (_: Exception) { false }
            if (error.isNotBlank()) {
                if (messageId.isNotBlank()) retryIds.add(messageId)
                Logger.w("GroupMessagingEventHandler: group:message:$kind item error messageId=$messageId error=$error")
            } else {
                if (messageId.isNotBlank()) ackedIds.add(messageId)
                if (applied) appliedCount++
            }
        }
        Logger.i(
            "GroupMessagingEventHandler: group:message:$kind:ack groupId=$groupId items=${items.length()} " +
                    "applied=$appliedCount acked=${ackedIds.size} retry=${retryIds.size}"
        )
        // Pointer updates run on scope, while the retry callback is called synchronously on the
        // calling thread.
        if (groupId.isNotBlank() && ackedIds.isNotEmpty()) {
            scope.launch { updateReceiptPointers(this@GroupMessagingEventHandler, groupId, ackedIds, read) }
        }
        if (groupId.isNotBlank() && retryIds.isNotEmpty()) {
            onReceiptRetry(groupId, retryIds, read)
        }
    }

    /**
     * The send ack notifies the sender through onSendAck and, when the server assigned a
     * messageId, links the local client id to it.
     */
    private fun handleSendMessageAck(data: JSONObject, status: String) {
        val clientMessageId = data.optString("clientMessageId", "")
        val messageId = data.optString("messageId", "")
        val groupId = data.optString("groupId", "")
        val userIds = readStringList(data, "userIds")
        Logger.i(
            "GroupMessagingEventHandler: group:send:message:ack status=$status groupId=$groupId " +
                    "clientMessageId=$clientMessageId messageId=$messageId userIds=${userIds.size} replay=${userIds.isEmpty()}"
        )
        // Without a clientMessageId the ack cannot be matched to a local send, so it is dropped.
        // Status is not checked on either path.
        if (clientMessageId.isBlank()) return
        // The callback fires before the database confirmation, and it also fires when messageId is
        // blank.
        onSendAck(clientMessageId)
        if (messageId.isNotBlank()) {
            scope.launch {
                messageDataBase.database.withDatabase {
                    it.resolveSendConflict(clientMessageId, Ref.ObjectRef(), messageId, Ref.ObjectRef(), Ref.ObjectRef())
                }
            }
        }
    }

    // group:message:delivered / read events for one message. A payload with a top-level `items`
    // array and neither `deviceEventSeq` nor `messageId` is a recipient ack, not an event.
    private fun handleReceiptEvent(data: JSONObject, label: MessageStatus) {
        if (data.has("items") && !data.has("deviceEventSeq") && !data.has("messageId")) {
            Logger.w("GroupMessagingEventHandler: skip fan-out — looks like recipient ack items[]")
            return
        }
        val groupId = data.optString("groupId", "")
        val messageId = data.optString("messageId", "")
        // A missing or non-numeric deviceEventSeq becomes -1 and is passed to applyGroupReceipt as
        // is.
        val seq = try {
            data.getLong("deviceEventSeq")
        } catch (_: Exception) {
            -1L
        }
        // Both ids are required; a receipt missing either one is discarded without a log.
        if (groupId.isBlank() || messageId.isBlank()) return
        // DELIVERED maps to 1 and READ to 2. handle only ever passes these two labels, so the -1
        // branch is not reached from it.
        val projectedOnly = when (label) {
            MessageStatus.DELIVERED -> 1
            MessageStatus.READ -> 2
            else -> -1
        }
        scope.launch { GroupSyncEventCoroutine(this@GroupMessagingEventHandler, messageId, label, groupId, projectedOnly, seq).run() }
    }


    /**
     * Holds helpers and handlers that need no instance state. updateReceiptPointers and
     * applyGroupDelete take the handler as an argument to reach its private repositories; the
     * class calls the private handlers here directly.
     */
    companion object {
        /** Advances the chat's own delivered / seen pointers to the newest acked message id. */
        suspend fun updateReceiptPointers(
            handler: GroupMessagingEventHandler,
            groupId: String,
            ids: ArrayList<String>,
            isRead: Boolean,
        ) {
            // Ids are trimmed and blanks dropped, so an all-blank list returns before any database
            // read.
            val trimmedIds = ids.map { rawId -> rawId.trim() }

            val idsWithoutBlanks = trimmedIds.filter { it.isNotBlank() }
            val firstId = idsWithoutBlanks.firstOrNull() ?: return
            // The fold keeps whichever id compareIds ranks higher. Example: for [m3, m7,
            // m5], where m7 ranks highest, newestId is m7.
            val newestId = idsWithoutBlanks.drop(1).fold(firstId) { currentMax, candidate ->
                if (compareIds(currentMax, candidate) < 0) candidate else currentMax
            }
            // With no stored chat row there is nothing to advance.
            val chatState = handler.chatDataBase.getChat(groupId) ?: return
            // The delivered pointer becomes the higher of the stored pointer and newestId, as
            // chosen by maxMessageId.
            val projectedDelivered = maxMessageId(chatState.myDeliveredMsgId, newestId)
            // Only a read ack moves the seen pointer; a delivered ack keeps the stored value.
            val projectedRead = if (isRead) {
                maxMessageId(chatState.mySeenMsgId, newestId)
            } else {
                chatState.mySeenMsgId
            }
            // For a read ack, the delivered pointer is raised to at least the new seen pointer,
            // because a read message has also been delivered.
            val delivered = if (isRead) {
                maxMessageId(projectedDelivered, projectedRead)
            } else {
                projectedDelivered
            }
            val unchangedDeliveredId = delivered == chatState.myDeliveredMsgId
            val unchangedReadId = projectedRead == chatState.mySeenMsgId
            // When neither pointer moved, the write and the log are skipped.
            if (unchangedDeliveredId && unchangedReadId) {
                return
            }
            handler.chatDataBase.database.withDatabase { it.setReceiptCursors(groupId, delivered, projectedRead) }
            Logger.i(
                "GroupMessagingEventHandler: receipt pointer " +
                        "groupId=$groupId read=$isRead myDelivered=$delivered mySeen=$projectedRead"
            )
        }

        /** Tombstones every target id, marks them deleted and clears their notifications. */
        suspend fun applyGroupDelete(
            handler: GroupMessagingEventHandler,
            groupId: String,
            ids: List<String>,
        ) {
            // Ids are trimmed, blanks removed and duplicates collapsed, so each message is
            // tombstoned and marked only once.
            val trimmedIds = ids.map { rawId -> rawId.trim() }

            val messageIds = trimmedIds
                .filter { it.isNotBlank() }
                .distinct()
            if (messageIds.isEmpty()) {
                return
            }
            // Tombstones are written one at a time before the bulk mark, so ids that never arrived
            // already have rows when they are marked DELETED.
            messageIds.forEach { messageId ->
                handler.insertDeleteTombstone(groupId, messageId)
            }
            messageIds.forEach { handler.messageDataBase.updateMessageState(it, MessageStatus.DELETED) }
            // The notification handler is optional, and when it is null no notifications are
            // removed.
            handler.chatNotificationHandler?.removeChatNotificationMessages(groupId, messageIds)
        }

        /**
         * Builds a device snapshot for the group and completes the DEVICES_GET waiter with it.
         */
        private fun handleDevicesGetAck(data: JSONObject, status: String) {
            val groupId = data.optString("groupId", "")
            if (groupId.isBlank()) {
                Logger.w("GroupMessagingEventHandler: devices:get:ack missing groupId")
                return
            }
            val deviceHash = data.optString("deviceHash", "")   // for caller cross-check
            val devicesArr = data.optJSONArray("devices")
            // A missing devices array gives an empty list, and entries missing either id are
            // dropped.
            val devices = if (devicesArr == null) {
                emptyList()
            } else {
                (0 until devicesArr.length()).mapNotNull { i ->
                    val device = devicesArr.optJSONObject(i) ?: return@mapNotNull null
                    val userId = device.optString("userId", "")
                    val deviceId = device.optString("deviceId", "")
                    if (userId.isNotBlank() && deviceId.isNotBlank()) GroupDevice(userId, deviceId) else null
                }
            }
            Logger.i(
                "GroupMessagingEventHandler: group:devices:get:ack status=$status groupId=$groupId " +
                        "devices=${devices.size} deviceHash=${deviceHash.take(8)}…"
            )
            // Status is not checked, so any ack with a group id completes the waiter as Success,
            // possibly with no devices.
            val snapshot = GroupDevicesSnapshot(groupId, deviceHash, devices)
            GroupQueryWaiters.completeWaiter(
                GroupSocketOperation.DEVICES_GET,
                snapshot.groupId,
                GroupSocketQueryResult.Success(snapshot)
            )
        }

        /**
         * Parses one page of the group timeline and forwards it to the sync request it belongs to.
         */
        private fun handleSyncBatch(data: JSONObject) {
            val requestId = data.optString("requestId", "")
            val groupId = data.optString("groupId", "")
            if (requestId.isBlank() || groupId.isBlank()) {
                Logger.w("GroupMessagingEventHandler: group:sync:batch missing requestId/groupId")
                return
            }
            // A missing items array still produces a batch, so nextCursor reaches the consumer
            // even for an empty page.
            val itemsArr = data.optJSONArray("items") ?: JSONArray()
            val items = (0 until itemsArr.length()).mapNotNull { i ->
                val item = itemsArr.optJSONObject(i) ?: return@mapNotNull null
                val messageId = item.optString("messageId", "")
                // Items without a messageId are dropped. Missing numeric fields become 0 and
                // missing strings become blank.
                if (messageId.isBlank()) return@mapNotNull null
                GroupTimelineItem(
                    messageId = messageId,
                    sentAtMs = try { item.getLong("sentAtMs") } catch (_: Exception) { 0L },
                    messageType = item.optInt("messageType"),
                    senderUserId = item.optString("senderUserId", ""),
                    senderDeviceId = item.optString("senderDeviceId", ""),
                    epoch = try { item.getLong("epoch") } catch (_: Exception) { 0L },
                    ciphertextBase64 = item.optString("ciphertext", ""),
                    targetMessageId = item.optString("targetMessageId", ""),
                    revision = item.optInt("revision"),
                )
            }
            val nextCursor = data.optString("nextCursor", "")
            Logger.i("GroupMessagingEventHandler: group:sync:batch requestId=$requestId groupId=$groupId items=${items.size} nextCursor=$nextCursor")
            val batch = GroupSyncBatch(requestId, groupId, items, nextCursor)
            // The entry is only read, not removed, because more batches for the same request may
            // follow; done and error remove it.
            val pending = GroupSocketQueryRunner.pendingQueries[batch.requestId]
            if (pending == null) {
                Logger.w("PendingGroupSyncRegistry: batch for unknown requestId=${batch.requestId}")
            } else {
                // trySend does not suspend, and its result is not checked.
                pending.events.trySend(batch)
            }
        }


        /**
         * Completes a sync request with per-group results and closes its batch channel.
         */
        private fun handleSyncDone(data: JSONObject) {
            val requestId = data.optString("requestId", "")
            if (requestId.isBlank()) {
                Logger.w("GroupMessagingEventHandler: group:sync:done missing requestId")
                return
            }
            val groupsArr = data.optJSONArray("groups") ?: JSONArray()
            val groups = (0 until groupsArr.length()).mapNotNull { i ->
                val groupEntry = groupsArr.optJSONObject(i) ?: return@mapNotNull null
                val groupId = groupEntry.optString("groupId", "")
                if (groupId.isBlank()) return@mapNotNull null
                // A group entry with a blank id is skipped. Status defaults to OK, hasMore and
                // resyncRequired to false, and nextCursor to blank.
                GroupSyncGroupResult(
                    groupId = groupId,
                    status = groupEntry.optString("status", "OK"),
                    hasMore = try { groupEntry.getBoolean("hasMore") } catch (_: Exception) { false },
                    nextCursor = groupEntry.optString("nextCursor", ""),
                    resyncRequired = try { groupEntry.getBoolean("resyncRequired") } catch (_: Exception) { false },
                )
            }
            Logger.i("GroupMessagingEventHandler: group:sync:done requestId=$requestId groups=${groups.size}")
            val done = GroupSyncDone(requestId, groups)
            // Removing the entry means any later batch for this request id is logged as unknown.
            val pending = GroupSocketQueryRunner.pendingQueries.remove(done.requestId)
            if (pending == null) {
                Logger.w("PendingGroupSyncRegistry: done for unknown requestId=${done.requestId}")
                return
            }
            // The result is completed before the channel is closed.
            pending.ready.complete(GroupSocketQueryResult.Success(done))
            pending.events.close()
        }

        private fun handleSyncError(data: JSONObject) {
            val requestId = data.optString("requestId", "")
            // The error code defaults to INTERNAL_ERROR when the payload has none.
            val code = data.optString("code", "INTERNAL_ERROR")
            Logger.w("GroupMessagingEventHandler: group:sync:error requestId=$requestId code=$code")
            if (requestId.isBlank()) return
            val pending = GroupSocketQueryRunner.pendingQueries.remove(requestId)
            if (pending == null) {
                Logger.w("PendingGroupSyncRegistry: error code=$code for unknown requestId=$requestId")
                return
            }
            // The waiting sync receives Error with the code and its batch channel is closed, so no
            // more batches are delivered to it.
            pending.ready.complete(GroupSocketQueryResult.Error(code))
            pending.events.close()
        }

        /**
         * Parses sender key entries and shares them out among every waiting KEYS_GET query.
         */
        private fun handleKeysGetAck(data: JSONObject, status: String) {
            val arr = data.optJSONArray("keys") ?: JSONArray()
            val keys = (0 until arr.length()).mapNotNull { i ->
                val keyEntry = arr.optJSONObject(i) ?: return@mapNotNull null
                val groupId = keyEntry.optString("groupId", "")
                val skdm = keyEntry.optString("skdm", "")
                // Entries need both a group id and an skdm value; sender fields may be blank, and
                // epoch defaults to 0.
                if (groupId.isBlank() || skdm.isBlank()) return@mapNotNull null
                GroupSkdmEntry(
                    groupId = groupId,
                    senderUserId = keyEntry.optString("senderUserId", ""),
                    senderDeviceId = keyEntry.optString("senderDeviceId", ""),
                    epoch = try { keyEntry.getLong("epoch") } catch (_: Exception) { 0L },
                    skdmBase64 = skdm,
                )
            }
            Logger.i("GroupMessagingEventHandler: group:keys:get:ack status=$status keys=${keys.size}")
            // Complete every waiting keys query; each waiter takes the entries of its own group.
            val waiting = synchronized(GroupQueryWaiters.waiters) {
                // Waiters are matched by type only, because the ack is not read for a single
                // top-level group.
                val matching = GroupQueryWaiters.waiters.filter { it.owner == GroupSocketOperation.KEYS_GET }
                GroupQueryWaiters.waiters.removeAll(matching)
                matching
            }
            // Example: with entries for g1 and g2, a g1 waiter receives only the g1 entry and a g3
            // waiter receives both.
            for (waiter in waiting) {
                // A waiter with no entries for its group gets all entries.
                val mine = keys.filter { it.groupId == waiter.key }.ifEmpty { keys }
                @Suppress("UNCHECKED_CAST")
                (waiter as PendingRequest).result
                    .complete(GroupSocketQueryResult.Success(mine))
            }
        }

        /**
         * Completes the KEYS_PUT waiter for the group with the written count. A missing count
         * reads as 0, and status is not checked.
         */
        private fun handleKeysPutAck(data: JSONObject, status: String) {
            val groupId = data.optString("groupId", "")
            val written = data.optInt("written", 0)
            Logger.i("GroupMessagingEventHandler: group:keys:put:ack status=$status groupId=$groupId written=$written")
            if (groupId.isNotBlank()) {
                GroupQueryWaiters.completeWaiter(GroupSocketOperation.KEYS_PUT, groupId, GroupSocketQueryResult.Success(written))
            }
        }

        // Returns the first positive timestamp among [names], given as a number or a numeric string.
        private fun readTimestamp(data: JSONObject, vararg names: String): Long {
            for (name in names) {
                // Absent keys and JSON null are skipped so the next name can be tried.
                if (!data.has(name) || data.isNull(name)) continue
                when (val raw = data.opt(name)) {
                    is Number -> {
                        val value = raw.toLong()
                        if (value > 0) return value
                    }

                    is String -> {
                        // Strings are trimmed before parsing. Example: " 1500 " gives 1500, while
                        // "-3" or "abc" falls through to the next name; if every name fails, the
                        // result is 0.
                        val value = raw.trim().toLongOrNull()
                        if (value != null && value > 0) return value
                    }
                }
            }
            return 0L
        }

        // group:message:info:ack: receipts of one group message. Accepts both `userId`/`UserID`
        // and camel/Pascal-case timestamp keys.
        private fun handleMessageInfoAck(data: JSONObject, status: String) {
            // Collects per-user delivery and read times for one message and resolves the
            // MESSAGE_INFO waiter keyed by message id.
            val groupId = data.optString("groupId", "")
            val messageId = data.optString("messageId", "")
            // A receipts array is preferred, with items as the fallback; when both are missing the
            // receipts list is empty.
            val items = data.optJSONArray("receipts")
                ?: data.optJSONArray("items")
            val receipts = items?.let {
                (0 until it.length()).mapNotNull { i ->
                    val receipt = it.optJSONObject(i) ?: return@mapNotNull null
                    // The camel-case userId wins, and UserID is used only when it is blank.
                    // Entries whose trimmed id is blank are dropped.
                    val userId = receipt.optString("userId", "").ifBlank { receipt.optString("UserID", "") }
                    val userKey = userId.trim()
                    if (userKey.isBlank()) return@mapNotNull null
                    GroupMessageReceipt(
                        userId = userKey,
                        deliveredAtMs = readTimestamp(receipt, "deliveredAtMs", "DeliveredAtMs"),
                        readAtMs = readTimestamp(receipt, "readAtMs", "ReadAtMs")
                    )
                }
            } ?: emptyList()
            // The raw payload is logged, cut to 1200 characters.
            Logger.i(
                "GroupMessagingEventHandler: group:message:info:ack status=$status groupId=$groupId " +
                        "messageId=$messageId receipts=${receipts.size} raw=${data.toString().take(1200)}"
            )
            receipts.forEach { row ->
                Logger.i(
                    "GroupMessagingEventHandler: info receipt userId=${row.userId} " +
                            "deliveredAtMs=${row.deliveredAtMs} readAtMs=${row.readAtMs}"
                )
            }
            // Success needs both status success and a message id. The waiter key is the message
            // id, not the group id.
            if (status == "success" && messageId.isNotBlank()) {
                val info = GroupMessageInfo(groupId, messageId, receipts)
                GroupQueryWaiters.completeWaiter(
                    GroupSocketOperation.MESSAGE_INFO,
                    info.messageId,
                    GroupSocketQueryResult.Success(info)
                )
            } else {
                // A blank message id gives a null failure key.
                GroupQueryWaiters.failWaiter(GroupSocketOperation.MESSAGE_INFO, messageId.takeIf { it.isNotBlank() })
            }
        }

        /**
         * Entries are read as strings, trimmed, and blank ones dropped. Example: [" a ", "", "b"]
         * gives [a, b].
         */
        private fun readStringList(data: JSONObject, key: String): List<String> {
            val arr = data.optJSONArray(key) ?: return emptyList()
            return (0 until arr.length()).mapNotNull { i ->
                arr.optString(i).trim().takeIf { it.isNotBlank() }
            }
        }

        /**
         * Shared by fence acks and mismatch events. Only groupId is required; epoch falls back to
         * 0, the hashes to blank and userIds to empty.
         */
        private fun parseFence(data: JSONObject): GroupFence? {
            val groupId = data.optString("groupId", "")
            if (groupId.isBlank()) return null
            return GroupFence(
                groupId = groupId,
                epoch = try { data.getLong("epoch") } catch (_: Exception) { 0L },
                participantHash = data.optString("participantHash", ""),
                deviceHash = data.optString("deviceHash", ""),
                userIds = readStringList(data, "userIds"),
            )
        }
    }
}
