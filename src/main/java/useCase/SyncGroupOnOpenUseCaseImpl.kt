/*
 * Synchronises encrypted group chats over the socket, either fully for one group being opened or
 * as a cursor-only sync for a batch of groups. A full open fetches the group fence with retries
 * and refreshes the cached device snapshot when the device hash changed or users are missing. When
 * devices changed or this device lacks a sender key, it sends a fresh sender key distribution to
 * the other devices. Both paths then page through group:sync rounds, persisting cursors through
 * GroupRepository. Each page is processed sender keys first, then timeline merge, then staged
 * writes flushed in a fixed order through PageWriteBuffer.
 */
package useCase

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import dataModel.Attachment
import dataModel.GroupDevice
import dataModel.GroupDevicesSnapshot
import dataModel.GroupFence
import dataModel.GroupKeyDistribution
import dataModel.GroupKeyQuery
import dataModel.GroupSenderKeyMeta
import dataModel.GroupSocketQueryResult
import dataModel.GroupStatusMessageCodec
import dataModel.GroupSyncGroupCursor
import dataModel.GroupTimelineItem
import dataModel.Message
import java.util.Locale
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.coroutines.delay
import entity.ResultState
import mapper.messageTypeFromString
import app.media.previewLabel
import app.chat.status.AttachmentStatus
import app.chat.status.AttachmentType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import repository.AttachmentRepository
import repository.ChatRepository
import repository.GroupDevicesRepository
import repository.GroupFenceRepository
import repository.GroupRepository
import repository.SocketRepository
import repository.UserRepository
import signal.SignalManager
import signal.toSignalDeviceId
import util.compareUuidV7
import util.createdAtFromUuidV7

/**
 * The class keeps no mutable state of its own; cursors, fences, device snapshots and sender-key
 * metadata live in the repositories, and per-page writes live in a local PageWriteBuffer.
 */
@OptIn(ExperimentalEncodingApi::class)
class SyncGroupOnOpenUseCaseImpl(
    private val socketRepository: SocketRepository,
    private val groupFenceRepository: GroupFenceRepository,
    private val groupDevicesRepository: GroupDevicesRepository,
    private val groupRepository: GroupRepository,
    private val chatRepository: ChatRepository,
    private val attachmentRepository: AttachmentRepository,
    private val userRepository: UserRepository,
    private val signalManager: SignalManager,
) : SyncGroupOnOpenUseCase {
    private companion object {
        /**
         * Used only by syncGroupsBatch: for example 12 normalised ids are sent as chunks of 5, 5
         * and 2, each run as its own syncGroupsInternal call.
         */
        const val MAX_SYNC_GROUPS_PER_REQUEST = 5
        /**
         * Caps request rounds per syncGroupsInternal call even while the server keeps reporting
         * hasMore; each round fetches further pages for every still-pending group.
         */
        const val MAX_SYNC_ROUNDS = 20
    }

    /**
     * The order is fixed: input and socket checks, then the fence, then devices, then sender-key
     * distribution, and the timeline sync last. Only a missing fence aborts before the sync;
     * device or key failures still let the sync run.
     */
    override suspend operator fun invoke(groupChatId: String) {
        val groupId = groupChatId.trim()
        // A blank id after trimming returns silently, without logging or touching any repository.
        if (groupId.isBlank()) return
        if (!socketRepository.isSocketReady()) {
            logAt(Severity.Warn, "SyncGroupOnOpen: socket not ready groupId=$groupId")
            return
        }

        // The stored fence is read before the new one is saved, so the hash comparison sees the
        // previous value. With nothing stored, the old hash is null and the open counts as changed
        // unless the new hash is also null.
        val oldFence = groupFenceRepository.get(groupId)
        // requestFenceWithRetry gives null after three failed attempts; the whole open then ends,
        // and no cursor sync runs.
        val fence = requestFenceWithRetry(groupId) ?: return
        val deviceHashChanged = oldFence?.deviceHash != fence.deviceHash
        // The new fence is stored only after the comparison above has used the old one.
        groupFenceRepository.put(fence)
        logAt(Severity.Info, "SyncGroupOnOpen: fence ok groupId=$groupId epoch=${fence.epoch} deviceHashChanged=$deviceHashChanged")

        // A changed device hash or an empty local cache means the device list comes from the server.
        var devicesSnap: GroupDevicesSnapshot? =
            if (deviceHashChanged || groupDevicesRepository.getSnapshot(groupId) == null) {
                fetchDevices(groupId)
            } else {
                groupDevicesRepository.getSnapshot(groupId)
            }
        // An absent snapshot gives an empty set, so every fence user is then reported as missing.
        val cachedUserIds = (devicesSnap?.devices ?: emptyList()).map { it.userId }.toSet()
        // Blank fence user ids are ignored. Example: fence users [a, b, c] with snapshot devices
        // only for a and b gives missing = [c].
        val missingFromSnapshot = fence.userIds.filter { uid -> uid.isNotBlank() && uid !in cachedUserIds }
        if (missingFromSnapshot.isNotEmpty()) {
            logAt(
                Severity.Warn,
                "SyncGroupOnOpen: devices underpopulated groupId=$groupId devices=${devicesSnap?.devices?.size ?: 0} fenceUsers=${fence.userIds.size} missing=${missingFromSnapshot.size} — retry",
            )
            // A single fixed 1.2 s wait and one refetch. If the refetch fails, the earlier
            // snapshot is kept, which may still be null.
            delay(1_200)
            val refetched = fetchDevices(groupId)
            if (refetched != null) {
                devicesSnap = refetched
            }
        }

        if (devicesSnap != null) {
            // Read before replaceSnapshot so devicesChanged compares the previous stored hash with
            // the new one; swapping these lines would always report no change.
            val storedSnapshot = groupDevicesRepository.getSnapshot(groupId)
            val devicesChanged = storedSnapshot?.deviceHash != devicesSnap.deviceHash
            groupDevicesRepository.replaceSnapshot(devicesSnap)

            // Sender-key metadata is keyed by group and fence epoch, so a new epoch starts without
            // metadata and forces a redistribution below.
            val senderKeyMeta = groupDevicesRepository.getSenderKeyMeta(groupId, fence.epoch)
            val myUserId = userRepository.getUserIdValue().orEmpty()
            val myDeviceId = userRepository.getDeviceIdValue().orEmpty()
            // The key counts as present only if stored metadata exists with a non-blank SKDM, both
            // own ids are known, and the Signal store holds the key for that distribution id.
            // putSkdmForDevices stores a blank SKDM after a partial failure, so that case also
            // triggers resending.
            val hasSenderKey =
                senderKeyMeta != null &&
                    senderKeyMeta.skdmBase64.isNotBlank() &&
                    myUserId.isNotBlank() &&
                    myDeviceId.isNotBlank() &&
                    signalManager.hasGroupSenderKey(
                        myUserId,
                        myDeviceId.toSignalDeviceId(),
                        senderKeyMeta.distributionId,
                    )

            // Redistribute SKDM when the device set changed or my sender key is missing.
            if (deviceHashChanged || devicesChanged || !hasSenderKey) {
                putSkdmForDevices(
                    groupId = groupId,
                    epoch = fence.epoch,
                    participantHash = fence.participantHash,
                    devices = devicesSnap.devices,
                )
            }
        }

        // Runs even when devicesSnap is null or the key distribution was skipped or failed.
        syncGroupsInternal(listOf(groupId))
    }

    /**
     * Does nothing and reports false for every input.
     */
    override suspend fun loadOlderPage(
        groupChatId: String,
        anchorMessageId: String,
        pageSize: Int,
    ): Boolean = false

    /**
     * Only syncs timelines; no fence, device or sender-key work is done here. Normalisation trims,
     * drops blanks and de-duplicates in first-seen order, for example [" g1", "g1", "", "g2"]
     * becomes [g1, g2].
     */
    override suspend fun syncGroupsBatch(groupIds: List<String>) {
        val normalized = groupIds
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .distinct()
        if (normalized.isEmpty()) return
        if (!socketRepository.isSocketReady()) {
            logAt(Severity.Warn, "SyncGroupOnOpen: socket not ready — skip syncGroupsBatch (${normalized.size})")
            return
        }
        // Chunks run one after another, so a chunk that stops early on an error does not prevent
        // the next chunk from starting.
        normalized.chunked(MAX_SYNC_GROUPS_PER_REQUEST).forEach { chunk ->
            syncGroupsInternal(chunk)
        }
    }

    /**
     * Writes through Kermit's global Logger with its default tag and no throwable, and only when
     * the message severity is at or above the configured minimum.
     */
    private fun logAt(severity: Severity, message: String) {
        val logger = Logger
        if (logger.config.minSeverity <= severity) {
            logger.processLog(severity, logger.tag, null, message)
        }
    }

    /**
     * Prefers the chat row's lastMessageId. Otherwise it takes the first message from
     * chatRepository.loadOlderMessages(groupId, 1L, 0L). Blank ids at either step count as absent
     * and yield null.
     */
    private suspend fun localNewestMessageId(groupId: String): String? {
        val chat = chatRepository.getChatById(groupId)
        val lastMessageId = chat?.lastMessageId?.trim()?.takeIf { it.isNotBlank() }
        if (lastMessageId != null) return lastMessageId
        val newest = chatRepository.loadOlderMessages(groupId, 1L, 0L).firstOrNull()
        return newest?.id?.trim()?.takeIf { it.isNotBlank() }
    }

    /**
     * No retry here: any result other than Success is logged and turned into null, and callers
     * decide whether to retry.
     */
    private suspend fun fetchDevices(groupId: String): GroupDevicesSnapshot? {
        when (val result = socketRepository.requestGroupDevices(groupId)) {
            is GroupSocketQueryResult.Success -> return result.data
            is GroupSocketQueryResult.NotFound ->
                logAt(Severity.Warn, "SyncGroupOnOpen: devices notfound groupId=$groupId")
            else ->
                logAt(Severity.Warn, "SyncGroupOnOpen: devices:get failed groupId=$groupId")
        }
        return null
    }

    /**
     * Up to three attempts; the return inside repeat leaves the whole function on Success because
     * repeat is inline. NotFound waits 800 ms then 1600 ms, and other failures wait 500 ms then
     * 1000 ms, with no wait after the third attempt.
     */
    private suspend fun requestFenceWithRetry(groupId: String): GroupFence? {
        repeat(3) { attempt ->
            when (val result = socketRepository.requestGroupFence(groupId)) {
                is GroupSocketQueryResult.Success -> return result.data
                is GroupSocketQueryResult.NotFound -> {
                    logAt(Severity.Warn, "SyncGroupOnOpen: group:notfound groupId=$groupId attempt=${attempt + 1}")
                    if (attempt < 2) delay(800L * (attempt + 1))
                }
                is GroupSocketQueryResult.Error,
                GroupSocketQueryResult.TimedOut,
                GroupSocketQueryResult.Failed -> {
                    logAt(Severity.Warn, "SyncGroupOnOpen: fence failed groupId=$groupId attempt=${attempt + 1} result=$result")
                    if (attempt < 2) delay(500L * (attempt + 1))
                }
            }
        }
        // Reached only when all three attempts failed.
        return null
    }

    /**
     * Creates one sender key distribution message (SKDM) for this device and uploads it,
     * base64-encoded, to every other device of the group. The outcome is recorded in sender-key
     * metadata, which invoke reads on the next open.
     */
    private suspend fun putSkdmForDevices(
        groupId: String,
        epoch: Long,
        participantHash: String,
        devices: List<GroupDevice>,
    ) {
        val myUserId = userRepository.getUserIdValue().orEmpty()
        val myDeviceId = userRepository.getDeviceIdValue().orEmpty()
        // Without own ids nothing is sent and no metadata is saved, so hasSenderKey stays false
        // and the next open enters here again.
        if (myUserId.isBlank() || myDeviceId.isBlank()) {
            logAt(Severity.Warn, "SyncGroupOnOpen: missing my user/device id — skip keys:put")
            return
        }

        // Only this exact device is excluded; the user's other devices still receive the SKDM.
        val recipients = devices.filter { dev ->
            !(dev.userId == myUserId && dev.deviceId == myDeviceId)
        }
        // When this device is the only one in the group, nothing is uploaded and no metadata is
        // saved.
        if (recipients.isEmpty()) return

        // The distribution id is reused for the same group and epoch, so repeated calls in one
        // epoch address the same sender-key session.
        val distributionId = groupDevicesRepository.getOrCreateDistributionId(groupId, epoch)
        val myDeviceNumber = myDeviceId.toSignalDeviceId()
        // Checked before the SKDM is created, and used only in the success log.
        val hadMyKey = signalManager.hasGroupSenderKey(
            myUserId,
            myDeviceNumber,
            distributionId,
        )
        // A creation failure ends the call before any upload and saves no metadata.
        val skdm = try {
            signalManager.createGroupSenderKeyDistribution(
                myUserId,
                myDeviceNumber,
                distributionId,
            )
        } catch (e: Exception) {
            logAt(Severity.Error, "SyncGroupOnOpen: create SKDM failed: ${e.message}")
            return
        }
        // One encoding is reused for every recipient, since all devices receive the same SKDM.
        val skdmBase64 = Base64.encode(skdm)
        var allPut = true
        // Uploads go in batches of 64, for example 150 recipients as 64, 64 and 22. A failed batch
        // clears allPut but does not stop later batches.
        for (batch in recipients.chunked(64)) {
            val put = socketRepository.putGroupKeys(
                groupId,
                epoch,
                participantHash,
                batch.map { GroupKeyDistribution(it.userId, it.deviceId, skdmBase64) },
            )
            if (put is ResultState.Success) {
                logAt(
                    Severity.Info,
                    "SyncGroupOnOpen: keys:put ok batch=${batch.size} groupId=$groupId hadKey=$hadMyKey tipSkdm=true",
                )
            } else {
                allPut = false
                logAt(Severity.Warn, "SyncGroupOnOpen: keys:put failed groupId=$groupId result=$put")
            }
        }
        // The SKDM is kept only once every device got it; a blank one makes the next open send it again.
        groupDevicesRepository.saveSenderKeyMeta(
            GroupSenderKeyMeta(groupId, epoch, distributionId, if (allPut) skdmBase64 else ""),
        )
    }

    /**
     * Each round sends every pending group with its cursor. The streaming callback handles each
     * page: keys first, then the timeline, then cursor persistence. After the final Success, only
     * groups whose status is OK and hasMore is true are requested again. An Error or any other
     * result ends the call, but cursors already stored from pages are kept.
     */
    private suspend fun syncGroupsInternal(groupIds: List<String>) {
        // Insertion order keeps the request order equal to the caller's group order in every
        // round.
        val cursors = LinkedHashMap<String, String>()
        for (groupId in groupIds) {
            // Groups without a stored cursor are sent with a blank cursor.
            cursors[groupId] = groupRepository.getSyncCursor(groupId) ?: ""
        }
        var round = 0
        // Stops when no group is pending or after MAX_SYNC_ROUNDS rounds, whichever comes first.
        while (cursors.isNotEmpty() && round < MAX_SYNC_ROUNDS) {
            round += 1
            val requestGroups = cursors.map { (groupId, cursor) -> GroupSyncGroupCursor(groupId, cursor) }
            val done = socketRepository.syncGroups(requestGroups) { batch ->
                if (batch.items.isNotEmpty()) {
                    // Runs before ingestTimeline because decrypting bodies, edits and statuses
                    // needs the senders' SKDMs processed into the Signal store.
                    ensureSenderKeys(batch.groupId, batch.items)
                    ingestTimeline(batch.groupId, batch.items)
                }
                if (batch.nextCursor.isNotBlank()) {
                    // The cursor is stored per page, so progress survives a later error or an
                    // early return in this loop.
                    groupRepository.updateSyncCursor(batch.groupId, batch.nextCursor)
                    // The local map is also updated so the fallback at the hasMore branch can
                    // reuse the latest page cursor.
                    cursors[batch.groupId] = batch.nextCursor
                }
            }
            when (done) {
                is GroupSocketQueryResult.Success -> {
                    val pendingPerGroup = LinkedHashMap<String, String>()
                    for (item in done.data.groups) {
                        if (item.nextCursor.isNotBlank()) {
                            groupRepository.updateSyncCursor(item.groupId, item.nextCursor)
                        }
                        // NOT_GROUP_DEVICE and any other non-OK status only log, and the group is
                        // left out of the next round; resyncRequired is only logged as well.
                        if (item.status == "NOT_GROUP_DEVICE") {
                            logAt(Severity.Warn, "SyncGroupOnOpen: group:sync NOT_GROUP_DEVICE groupId=${item.groupId} — stop retrying")
                        } else if (item.status != "OK") {
                            logAt(Severity.Warn, "SyncGroupOnOpen: group:sync groupId=${item.groupId} status=${item.status}")
                        } else if (item.hasMore) {
                            // A blank final cursor falls back to the newest one seen in this call.
                            // Example: a page gave "c5", the final entry has nextCursor "" and
                            // hasMore true, so the next round sends "c5".
                            pendingPerGroup[item.groupId] = item.nextCursor.ifBlank { cursors[item.groupId] ?: "" }
                        }
                        if (item.resyncRequired) {
                            logAt(
                                Severity.Warn,
                                "SyncGroupOnOpen: group:sync resyncRequired=true groupId=${item.groupId} nextCursor=${item.nextCursor}",
                            )
                        }
                    }
                    // Replacing the map drops every group that did not ask for more, which is how
                    // the loop ends.
                    cursors.clear()
                    cursors.putAll(pendingPerGroup)
                }
                is GroupSocketQueryResult.Error -> {
                    logAt(Severity.Warn, "SyncGroupOnOpen: group:sync error code=${done.code} round=$round")
                    // The remaining groups are left unsynced until another call; stored cursors
                    // still hold the pages already ingested.
                    return
                }
                else -> {
                    logAt(Severity.Warn, "SyncGroupOnOpen: group:sync failed result=$done round=$round")
                    return
                }
            }
        }
    }

    /**
     * Types are 1 body, 2 delete, 3 edit and 4 status. A first pass records body senders, and a
     * second pass folds every item into one slot per target message id. When staging, a delete
     * wins over an edit, and an edit wins over a plain body. Statuses are applied before any
     * message write, and all message writes are flushed together at the end.
     */
    private suspend fun ingestTimeline(groupId: String, items: List<GroupTimelineItem>) {
        val myUserId = userRepository.getUserIdValue().orEmpty()
        val myDeviceId = userRepository.getDeviceIdValue().orEmpty()

        // Merge by id: bodies keyed by messageId, edits and deletes keyed by targetMessageId.
        val merged = LinkedHashMap<String, MergedTimelineView>()
        fun viewFor(bodyId: String): MergedTimelineView =
            merged.getOrPut(bodyId) { MergedTimelineView(bodyId = bodyId) }

        val statusItems = ArrayList<GroupTimelineItem>()

        // Senders of bodies in this page, so edits and deletes can be matched to the author.
        val bodySenders = HashMap<String, String>()
        // putIfAbsent keeps the first sender when the same body id appears twice in a page.
        for (item in items) {
            if (item.messageType != 1) continue
            val bodyId = item.messageId.trim()
            if (bodyId.isNotBlank()) bodySenders.putIfAbsent(bodyId, item.senderUserId)
        }

        for (item in items) {
            when (item.messageType) {
                // message body
                1 -> {
                    val bodyId = item.messageId.trim()
                    if (bodyId.isBlank()) continue
                    val slot = viewFor(bodyId)
                    // The first body per id wins; a body arriving after a delete for the same id
                    // is not recorded, since the delete wins anyway.
                    if (!slot.deleted && slot.body == null) {
                        slot.body = item
                    }
                }
                // delete
                2 -> {
                    val targetId = item.targetMessageId.trim()
                    if (targetId.isBlank()) continue
                    // Only checked against bodies in this page: when the body is not here,
                    // bodySenders gives null, senderMatches returns true, and the check is
                    // repeated against the stored message in prepareDelete or prepareMergedEdit.
                    if (!senderMatches(bodySenders[targetId], item.senderUserId)) {
                        logAt(Severity.Warn, "SyncGroupOnOpen: skip delete from non-author msg=$targetId control=${item.messageId}")
                        continue
                    }
                    val slot = viewFor(targetId)
                    // A later delete for the same target replaces deleteItem, so the last delete
                    // in page order is staged.
                    slot.deleted = true
                    slot.deleteItem = item
                }
                // edit
                3 -> {
                    val targetId = item.targetMessageId.trim()
                    if (targetId.isBlank()) continue
                    if (!senderMatches(bodySenders[targetId], item.senderUserId)) {
                        logAt(Severity.Warn, "SyncGroupOnOpen: skip edit from non-author msg=$targetId control=${item.messageId}")
                        continue
                    }
                    val slot = viewFor(targetId)
                    // Edits after a delete in page order are dropped; an edit recorded before the
                    // delete stays in latestEdit but is ignored when staging because deleted is
                    // checked first.
                    if (slot.deleted) continue
                    val current = slot.latestEdit
                    // Keeps the newest edit by sentAtMs, with ties settled by message id order.
                    if (current == null || item.isNewerControl(current)) {
                        slot.latestEdit = item
                    }
                }
                // group status
                4 -> statusItems.add(item)
                else -> {
                    logAt(Severity.Info, "SyncGroupOnOpen: skip messageType=${item.messageType} id=${item.messageId}")
                }
            }
        }

        if (statusItems.isNotEmpty()) {
            // Statuses are applied directly through GroupRepository and do not go through the page
            // buffer.
            applyStatusItems(groupId, myUserId, myDeviceId, statusItems)
        }

        // Collects every message write for this page so inserts go in one sorted batch and the
        // updates follow in a fixed order in flushPageWriteBuffer.
        val buffer = PageWriteBuffer()
        for (slot in merged.values) {
            if (slot.deleted) {
                val deleteItem = slot.deleteItem ?: continue
                prepareDelete(groupId, deleteItem, buffer)
            } else if (slot.latestEdit != null) {
                // The body is passed along so that an edit that cannot be applied can fall back to
                // inserting the original body.
                prepareMergedEdit(groupId, myUserId, slot.body, slot.latestEdit!!, buffer)
            } else if (slot.body != null) {
                prepareBody(groupId, myUserId, slot.body!!, buffer)
            }
        }

        flushPageWriteBuffer(groupId, buffer)
    }

    /**
     * Statuses carry no message row: each one is decrypted, decoded with GroupStatusMessageCodec
     * and handed to GroupRepository in send order.
     */
    private suspend fun applyStatusItems(
        groupId: String,
        myUserId: String,
        myDeviceId: String,
        items: List<GroupTimelineItem>,
    ) {
        // Status is process-only (no message row), applied by sentAt, then messageId.
        val sorted = items.sortedWith(compareBy<GroupTimelineItem> { it.sentAtMs }.thenBy { it.messageId })
        for (item in sorted) {
            // Statuses from this very device and empty payloads are skipped.
            val isSelf = myUserId.isNotBlank() && item.senderUserId == myUserId &&
                myDeviceId.isNotBlank() && item.senderDeviceId == myDeviceId
            // Both user and device must match to count as self, so statuses from the same user's
            // other devices are still applied.
            if (isSelf || item.ciphertextBase64.isBlank()) continue
            val plaintext = try {
                decryptPlaintext(item)
            } catch (e: Exception) {
                logAt(
                    Severity.Warn,
                    "SyncGroupOnOpen: status decrypt failed groupId=$groupId messageId=${item.messageId}: ${e.message}",
                )
                continue
            }
            // Plaintext that GroupStatusMessageCodec cannot decode gives null and the item is
            // skipped.
            val statusMsg = GroupStatusMessageCodec.decode(plaintext) ?: continue
            groupRepository.applyEncryptedGroupStatus(groupId, statusMsg)
        }
    }

    /**
     * Lenient check: a blank or null value on either side counts as a match. Example: author "u1"
     * with sender "" passes; "u1" with "u2" fails.
     */
    private fun senderMatches(authorId: String?, controlSenderId: String?): Boolean {
        val author = authorId?.trim().orEmpty()
        val sender = controlSenderId?.trim().orEmpty()
        return author.isBlank() || sender.isBlank() || author == sender
    }

    /**
     * Example: sentAt 100 beats 90; with both at 100, the item whose id sorts later under
     * compareUuidV7 is newer.
     */
    private fun GroupTimelineItem.isNewerControl(other: GroupTimelineItem): Boolean {
        if (this.sentAtMs != other.sentAtMs) return this.sentAtMs > other.sentAtMs
        // Equal timestamps fall back to message id order.
        return compareUuidV7(this.messageId, other.messageId) > 0
    }

    /**
     * Queues nothing when the target is null or already equal to the stored value; otherwise adds
     * a fix that flushPageWriteBuffer applies after all other writes.
     */
    private fun queueCreatedAtFix(buffer: PageWriteBuffer, messageId: String, currentCreatedAt: Long?, targetCreatedAt: Long?) {
        if (targetCreatedAt != null && currentCreatedAt != targetCreatedAt) {
            buffer.createdAtFixes.add(messageId to targetCreatedAt)
        }
    }

    /**
     * Every failure, including malformed base64 and decryption errors, is logged and turned into
     * an empty string. Callers treat an empty result with non-blank ciphertext as a decryption
     * failure.
     */
    private suspend fun decryptPlaintext(item: GroupTimelineItem): String {
        if (item.ciphertextBase64.isBlank()) return ""
        return try {
            signalManager.decryptGroupMessage(
                senderAddress = item.senderUserId,
                deviceId = item.senderDeviceId.toSignalDeviceId(),
                ciphertext = Base64.decode(item.ciphertextBase64),
            )
        } catch (e: Exception) {
            logAt(Severity.Warn, "SyncGroupOnOpen: decrypt failed msg=${item.messageId}: ${e.message}")
            ""
        }
    }

    /**
     * Deletes (type 2) are not queried, since only bodies, edits and statuses are decrypted here.
     * Queries are de-duplicated by device and epoch, and blank devices or epochs below 1 are
     * dropped. Example: three items from device d7 at epoch 2 and one at epoch 3 give two queries.
     */
    private suspend fun ensureSenderKeys(groupId: String, items: List<GroupTimelineItem>) {
        // Message bodies, edits and group statuses carry sender-key ciphertext.
        val queries =
            items
                .filter {
                    it.messageType == 1 ||
                        it.messageType == 3 ||
                        it.messageType == 4
                }
                .map {
                    GroupKeyQuery(it.senderDeviceId, it.epoch)
                }
        val dedup =
            queries
                .distinctBy { "${it.senderDeviceId}:${it.epoch}" }
                .filter { it.senderDeviceId.isNotBlank() && it.epoch >= 1L }
        if (dedup.isEmpty()) return
        val keysResult = socketRepository.getGroupKeys(groupId, dedup)
        // On failure ingestTimeline still runs, so items whose sender key is unknown end up as
        // decrypt-failed placeholders.
        if (keysResult !is GroupSocketQueryResult.Success) {
            logAt(Severity.Warn, "SyncGroupOnOpen: keys:get failed groupId=$groupId")
            return
        }
        // Keys with a blank SKDM are skipped; a processing failure is logged for that key only,
        // and the rest are still processed.
        for (key in keysResult.data) {
            if (key.skdmBase64.isBlank()) continue
            val senderUserId =
                key.senderUserId.ifBlank {
                    // When the server leaves senderUserId blank, the sender of the first item from
                    // the same device in this page is used instead.
                    items.firstOrNull { it.senderDeviceId == key.senderDeviceId }?.senderUserId ?: ""
                }
            if (senderUserId.isBlank()) continue
            try {
                signalManager.processGroupSenderKeyDistribution(
                    senderUserId,
                    key.senderDeviceId.toSignalDeviceId(),
                    Base64.decode(key.skdmBase64),
                )
            } catch (e: Exception) {
                logAt(Severity.Error, "SyncGroupOnOpen: process SKDM failed sender=$senderUserId: ${e.message}")
            }
        }
    }

    /**
     * Adds a new message to the buffer, or for an existing row only queues a createdAt correction,
     * leaving its content and status unchanged.
     */
    private suspend fun prepareBody(
        groupId: String,
        myUserId: String,
        item: GroupTimelineItem,
        buffer: PageWriteBuffer,
    ) {
        val existing = chatRepository.getMessageById(item.messageId)
        if (existing != null) {
            // The target is the item's sentAtMs when positive, otherwise the time derived from the
            // UUIDv7 message id.
            val createdAtTarget = item.sentAtMs.takeIf { it > 0L } ?: createdAtFromUuidV7(item.messageId)
            queueCreatedAtFix(buffer, item.messageId, existing.createdAt, createdAtTarget)
            return
        }
        val myDeviceId = userRepository.getDeviceIdValue().orEmpty()
        val isMine = myUserId.isNotBlank() && item.senderUserId == myUserId
        // Skip echoes of this device's own messages.
        if (isMine && myDeviceId.isNotBlank() && item.senderDeviceId.isNotBlank() && item.senderDeviceId == myDeviceId) {
            return
        }
        val plaintext = decryptPlaintext(item)
        // An empty result despite ciphertext means decryption failed, so a placeholder with status
        // DECRYPTION_FAILED is stored under the same id instead.
        if (plaintext.isEmpty() && item.ciphertextBase64.isNotBlank()) {
            logAt(Severity.Warn, "SyncGroupOnOpen: insert decrypt-failed placeholder msg=${item.messageId}")
            buffer.inserts.add(decryptionFailedMessage(groupId, item))
            return
        }
        val message = messageFromGroupPlaintext(groupId, item, plaintext)
        val contentBlank = message.content.isNullOrBlank()
        if (contentBlank && message.attachments.isEmpty() && item.ciphertextBase64.isNotBlank()) {
            logAt(Severity.Warn, "SyncGroupOnOpen: insert decrypt-failed placeholder msg=${item.messageId} (empty payload)")
            buffer.inserts.add(decryptionFailedMessage(groupId, item))
            return
        }
        // Own messages from another device are stored as SENT; everything else keeps DELIVERED
        // from messageFromGroupPlaintext and is queued for a read ack.
        val status0 = if (isMine) message.copy(status = MessageStatus.SENT) else message
        buffer.inserts.add(status0)
        if (!isMine) buffer.readAckIds.add(message.id)
    }

    /**
     * With no local row, a tombstone with status DELETED and a fixed placeholder text is inserted
     * under the target id. An existing row is marked deleted only if the sender check passes and
     * it is not already deleted.
     */
    private suspend fun prepareDelete(
        groupId: String,
        item: GroupTimelineItem,
        buffer: PageWriteBuffer,
    ) {
        val targetId = item.targetMessageId.trim()
        if (targetId.isBlank()) return
        val existing = chatRepository.getMessageById(targetId)
        if (existing == null) {
            // Unlike prepareBody, the target id's UUIDv7 time comes first here, and the delete's
            // sentAtMs is only the fallback.
            val placeholderTs = createdAtFromUuidV7(targetId)
                ?: item.sentAtMs.takeIf { it > 0L }
            buffer.inserts.add(
                Message(
                    id = targetId,
                    receiverId = null,
                    chatId = groupId,
                    senderId = item.senderUserId.ifBlank { null },
                    type = MessageType.TEXT,
                    content = "این پیام حذف شده است",
                    status = MessageStatus.DELETED,
                    createdAt = placeholderTs,
                ),
            )
        } else if (!senderMatches(existing.senderId, item.senderUserId)) {
            logAt(Severity.Warn, "SyncGroupOnOpen: skip delete from non-author msg=$targetId control=${item.messageId}")
        } else if (existing.status != MessageStatus.DELETED) {
            buffer.deleteExistingIds.add(targetId)
        }
    }

    /**
     * Steps, each of which may end the call: a locally deleted target only gets a createdAt fix; a
     * non-author edit, a failed decrypt or an empty payload falls back to the body; an edit older
     * than the stored updatedAt only fixes createdAt. Otherwise a missing row is inserted with the
     * edited content, and an existing row gets a content update.
     */
    private suspend fun prepareMergedEdit(
        groupId: String,
        myUserId: String,
        bodyItem: GroupTimelineItem?,
        editItem: GroupTimelineItem,
        buffer: PageWriteBuffer,
    ) {
        val targetId = editItem.targetMessageId
        if (targetId.isBlank()) return
        val existing = chatRepository.getMessageById(targetId)
        if (existing != null && existing.status == MessageStatus.DELETED) {
            val targetCreatedAt =
                bodyItem?.sentAtMs?.takeIf { it > 0L }
                    ?: createdAtFromUuidV7(targetId)
            queueCreatedAtFix(buffer, targetId, existing.createdAt, targetCreatedAt)
            return
        }
        if (existing != null && !senderMatches(existing.senderId, editItem.senderUserId)) {
            logAt(Severity.Warn, "SyncGroupOnOpen: skip edit from non-author msg=$targetId control=${editItem.messageId}")
            if (bodyItem != null) {
                prepareBody(groupId, myUserId, bodyItem, buffer)
            }
            return
        }
        val plaintext = decryptPlaintext(editItem)
        val ciphertextPresent = editItem.ciphertextBase64.isNotBlank()
        if (ciphertextPresent && plaintext.isEmpty()) {
            logAt(
                Severity.Warn,
                "SyncGroupOnOpen: skip edit empty decrypt msg=$targetId control=${editItem.messageId} — fallback body",
            )
            if (bodyItem != null) {
                prepareBody(groupId, myUserId, bodyItem, buffer)
            }
            return
        }
        val editedAt = editItem.sentAtMs.takeIf { it > 0L }
        if (existing != null) {
            val currentUpdatedAt = existing.updatedAt
            // Example: stored updatedAt 2000 with an edit sentAt 1500 is ignored; an edit at
            // exactly 2000 is applied again.
            if (editedAt != null && currentUpdatedAt != null && editedAt < currentUpdatedAt) {
                // An edit older than the stored one only fixes createdAt from the body.
                if (bodyItem != null) {
                    queueCreatedAtFix(buffer, targetId, existing.createdAt, bodyItem.sentAtMs.takeIf { it > 0L })
                }
                return
            }
        }
        // The edit is parsed under the target id, so the message id and the derived attachment ids
        // refer to the original message.
        val message = messageFromGroupPlaintext(
            groupId,
            editItem.copy(messageId = targetId),
            plaintext,
        )
        val hasMedia = message.attachments.isNotEmpty()
        if (!hasMedia && message.content.isNullOrBlank()) {
            logAt(Severity.Warn, "SyncGroupOnOpen: skip edit empty payload msg=$targetId")
            if (bodyItem != null) {
                prepareBody(groupId, myUserId, bodyItem, buffer)
            }
            return
        }
        // createdAt precedence: the body's positive sentAtMs, then the stored createdAt, then the
        // target id's UUIDv7 time, then the edit's own time.
        val targetCreatedAt =
            bodyItem?.sentAtMs?.takeIf { it > 0L }
                ?: existing?.createdAt
                ?: createdAtFromUuidV7(targetId)
                ?: editedAt
        // A zero result becomes a null updatedAt on the insert path below.
        val editedUpdatedAt = editedAt ?: (existing?.updatedAt ?: 0L)
        // Prefers the body's sender; otherwise message.senderId, which is the edit's sender.
        val senderId = bodyItem?.senderUserId?.ifBlank { null } ?: message.senderId
        if (existing == null) {
            val myDeviceId = userRepository.getDeviceIdValue().orEmpty()
            val senderDeviceId = bodyItem?.senderDeviceId?.ifBlank { null } ?: editItem.senderDeviceId
            val isMine = myUserId.isNotBlank() && senderId == myUserId
            // The same echo rule as prepareBody, using the body's sender device when present.
            if (isMine && myDeviceId.isNotBlank() && senderDeviceId.isNotBlank() && senderDeviceId == myDeviceId) {
                return
            }
            buffer.inserts.add(
                message.copy(
                    senderId = senderId,
                    status = if (isMine) MessageStatus.SENT else MessageStatus.DELIVERED,
                    createdAt = targetCreatedAt,
                    updatedAt = editedUpdatedAt.takeIf { it > 0L },
                ),
            )
            if (!isMine) buffer.readAckIds.add(targetId)
            return
        }

        // Media edits keep the parsed content or an empty string; text edits take the JSON
        // "content" field, or the raw plaintext when there is none.
        val editedContent =
            if (hasMedia) {
                message.content ?: ""
            } else {
                displayContentFromPlaintext(plaintext)
            }
        // replaceAttachments is true only when the edit carries media, so text-only edits leave
        // the stored attachments alone.
        buffer.contentUpdates.add(
            PendingContentUpdate(
                messageId = targetId,
                content = editedContent,
                updatedAt = editedUpdatedAt,
                attachments = message.attachments,
                replaceAttachments = hasMedia,
            ),
        )
        queueCreatedAtFix(buffer, targetId, existing.createdAt, targetCreatedAt)
    }

    /**
     * Write order: sorted inserts, then read acks, attachment and content updates, delete marks,
     * and finally createdAt fixes. The fixes come last, so they win over anything written earlier
     * in this flush.
     */
    private suspend fun flushPageWriteBuffer(groupId: String, buffer: PageWriteBuffer) {
        if (buffer.inserts.isNotEmpty()) {
            val sorted =
                buffer.inserts.sortedWith(
                    compareBy<Message> { it.createdAt ?: Long.MAX_VALUE }.thenBy { it.id },
                )
            chatRepository.insertMessages(sorted)
            // The newest stored message becomes the group's home row preview, as a single insert's does.
            sorted.last().let { chatRepository.updateLastMessageComplete(groupId, it.id, it.status, it.type.previewLabel(it.content), it.senderId) }
            logAt(Severity.Info, "SyncGroupOnOpen: batch inserted ${sorted.size} msgs groupId=$groupId")
        }
        if (buffer.readAckIds.isNotEmpty()) {
            // Duplicate ids are removed before acking.
            socketRepository.ackGroupMessagesRead(groupId, buffer.readAckIds.distinct())
        }
        // Apply in-place updates after the batch insert.
        for (update in buffer.contentUpdates) {
            // Stored attachments are deleted first; a media edit whose attachment list is empty
            // leaves the message with none.
            if (update.replaceAttachments) {
                attachmentRepository.deleteAttachmentsByMessageId(update.messageId)
                if (update.attachments.isNotEmpty()) {
                    attachmentRepository.insertAttachments(update.attachments)
                }
            }
            chatRepository.updateMessageContent(update.messageId, update.content, update.updatedAt)
        }
        // Duplicate delete marks are applied once.
        for (id in buffer.deleteExistingIds.distinct()) {
            chatRepository.updateMessageStatus(id, MessageStatus.DELETED)
        }
        // Applied in queued order, so when one id is queued twice the later value stays.
        for ((messageId, createdAt) in buffer.createdAtFixes) {
            chatRepository.updateMessageCreatedAt(messageId, createdAt)
        }
        if (buffer.contentUpdates.isNotEmpty() || buffer.deleteExistingIds.isNotEmpty() || buffer.createdAtFixes.isNotEmpty()) {
            logAt(
                Severity.Info,
                "SyncGroupOnOpen: batch updates edits=${buffer.contentUpdates.size} deletes=${buffer.deleteExistingIds.size} createdAtFixes=${buffer.createdAtFixes.size} groupId=$groupId",
            )
        }
    }

    /**
     * Needs exactly one comma and two numbers within latitude and longitude ranges. Example:
     * "35.7, 51.4" is true, while "200,10" and "1,2,3" are false.
     */
    private fun looksLikeLatLng(value: String?): Boolean {
        if (value == null || value.isBlank()) return false
        val parts = value.trim().split(',')
        if (parts.size != 2) return false
        val lat = parts[0].trim().toDoubleOrNull() ?: return false
        val lng = parts[1].trim().toDoubleOrNull() ?: return false
        return lat in -90.0..90.0 && lng in -180.0..180.0
    }

    /**
     * Plaintext not starting with "{" becomes text, or a location when it parses as coordinates.
     * JSON plaintext yields content, a type hint, reply ids and attachments from "file" plus
     * "album.media" or "media". Malformed JSON falls back to the raw plaintext.
     */
    private fun messageFromGroupPlaintext(groupId: String, item: GroupTimelineItem, plaintext: String): Message {
        val base = Message(
            id = item.messageId,
            receiverId = null,
            chatId = groupId,
            senderId = item.senderUserId,
            type = MessageType.TEXT,
            content = plaintext.takeIf { !it.trim().startsWith("{") },
            status = MessageStatus.DELIVERED,
            createdAt = item.sentAtMs.takeIf { it > 0L },
        )
        val payload = plaintext.trim()
        if (!payload.startsWith("{")) {
            return if (looksLikeLatLng(payload)) {
                base.copy(type = MessageType.LOCATION, content = payload)
            } else {
                base
            }
        }

        return try {
            val obj = org.json.JSONObject(payload)
            val text = obj.optNullableString("content")
            val typeHint = obj.optNullableString("messageType")
            val replyToId = obj.optNullableString("replyToMessageId")
            val replyToUpload = obj.optNullableString("replyToAttachmentUploadId")
            val metas =
                buildList {
                    obj.optJSONObject("file")?.toOrgFileMeta()?.let { add(it) }
                    val album: org.json.JSONArray? =
                        obj.optJSONObject("album")?.optJSONArray("media") ?: obj.optJSONArray("media")
                    if (album != null) {
                        for (i in 0 until album.length()) {
                            album.optJSONObject(i)?.toOrgFileMeta()?.let { add(it) }
                        }
                    }
                }.distinctBy { it.uploadId }
            val attachments = metas.mapIndexed { index, meta ->
                meta.toAttachment(
                    messageId = item.messageId,
                    attId = "${item.messageId}_${index}_${meta.uploadId}",
                )
            }
            // More than one attachment gives ALBUM. A single one gives VOICE when its meta has a
            // waveform, else a type from its attachment type. With none, the type hint decides,
            // and a coordinate check follows when the hint parses as TEXT but is not literally
            // "text".
            val resolvedType = when {
                attachments.size > 1 -> MessageType.ALBUM
                attachments.isNotEmpty() ->
                    when {
                        metas.first().waveform?.isNotEmpty() == true -> MessageType.VOICE
                        else ->
                            when (attachments.first().type) {
                                AttachmentType.IMAGE -> MessageType.IMAGE
                                AttachmentType.VIDEO -> MessageType.VIDEO
                                // Reached for audio file extensions without a waveform; these are
                                // still shown as voice messages.
                                AttachmentType.AUDIO -> MessageType.VOICE
                                else -> MessageType.DOCUMENT
                            }
                    }
                typeHint != null ->
                    messageTypeFromString(typeHint).let { parsed ->
                        if (parsed == MessageType.TEXT && !typeHint.equals("text", ignoreCase = true)) {
                            when {
                                looksLikeLatLng(text) -> MessageType.LOCATION
                                else -> MessageType.TEXT
                            }
                        } else {
                            parsed
                        }
                    }
                looksLikeLatLng(text) -> MessageType.LOCATION
                else -> MessageType.TEXT
            }
            base.copy(
                type = resolvedType,
                content = text,
                replyToId = replyToId,
                replyToAttachmentId = replyToUpload,
                attachments = attachments,
            )
        } catch (e: Exception) {
            // Reached when org.json rejects the payload; the raw plaintext, braces included, is
            // kept as content.
            base.copy(
                type = if (looksLikeLatLng(plaintext)) MessageType.LOCATION else MessageType.TEXT,
                content = plaintext,
            )
        }
    }

    /**
     * Uses a fixed placeholder text with status DECRYPTION_FAILED; createdAt is sentAtMs when
     * positive, otherwise the id's UUIDv7 time.
     */
    private fun decryptionFailedMessage(groupId: String, item: GroupTimelineItem): Message =
        Message(
            id = item.messageId,
            receiverId = null,
            chatId = groupId,
            senderId = item.senderUserId,
            type = MessageType.TEXT,
            content = "این پیام رمزگشایی نشد",
            status = MessageStatus.DECRYPTION_FAILED,
            createdAt = item.sentAtMs.takeIf { it > 0L } ?: createdAtFromUuidV7(item.messageId),
        )

    /**
     * Returns the JSON "content" field when present and non-blank; otherwise the untrimmed
     * plaintext, which for JSON without content is the raw JSON.
     */
    private fun displayContentFromPlaintext(plaintext: String): String {
        val trimmed = plaintext.trim()
        if (trimmed.startsWith("{")) {
            try {
                val content = org.json.JSONObject(trimmed).optNullableString("content")
                if (content != null) return content
            } catch (e: Exception) {
            }
        }
        return plaintext
    }

    /**
     * Gives null for a missing key, JSON null, a blank string, or the literal text "null" in any
     * case.
     */
    private fun org.json.JSONObject.optNullableString(key: String): String? {
        if (has(key) && org.json.JSONObject.NULL != opt(key)) {
            val str = optString(key, "")!!
            if (!str.isBlank() && !str.equals("null", ignoreCase = true)) {
                return str
            }
        }
        return null
    }

    /**
     * A non-empty waveform decides AUDIO first; otherwise the lowercased extension decides.
     * Example: "Clip.MOV" gives VIDEO, and a name without a dot gives an empty extension and
     * DOCUMENT.
     */
    private fun OrgFileMeta.toAttachment(messageId: String, attId: String): Attachment {
        val ext = fileName.substringAfterLast('.', "").lowercase(Locale.ROOT)
        val type = when {
            waveform?.isNotEmpty() == true -> AttachmentType.AUDIO
            ext in setOf("jpg", "jpeg", "png", "gif", "webp", "heic", "heif", "bmp") -> AttachmentType.IMAGE
            ext in setOf("mp4", "mov", "mkv", "webm", "3gp", "avi") -> AttachmentType.VIDEO
            ext in setOf("m4a", "aac", "mp3", "ogg", "opus", "wav") -> AttachmentType.AUDIO
            else -> AttachmentType.DOCUMENT
        }
        return Attachment(
            attId,
            uploadId,
            messageId,
            type,
            null,
            null,
            fileSize,
            fileName,
            status = AttachmentStatus.UPLOADED,
            waveform = waveform,
            duration = duration,
            encryptionKey = encryptionKey,
            encryptionIv = encryptionIv,
            encryptionSha256 = encryptionSha256,
            plaintextSize = plaintextSize,
            previewEncryptionKey = previewKey,
            previewEncryptionIv = previewIv,
            previewEncryptionSha256 = previewSha256,
        )
    }

    /**
     * Entries without uploadId are dropped. fileSize becomes 0 when missing or not numeric.
     * duration is null when absent or JSON null, and 0 when unparseable. An empty waveform becomes
     * null, and plaintextSize is null unless it is positive. Blank key, iv and sha256 strings
     * become null.
     */
    private fun org.json.JSONObject.toOrgFileMeta(): OrgFileMeta? {
        val uid = optString("uploadId", "")
        if (uid.isBlank()) return null
        val encryption = optJSONObject("encryption")
        val preview = encryption?.optJSONObject("preview")
        val waveformArray = optJSONArray("waveform")
        val waveform =
            if (waveformArray != null && waveformArray.length() > 0) {
                buildList<Int> {
                    for (i in 0 until waveformArray.length()) {
                        add(waveformArray.optInt(i))
                    }
                }
            } else {
                null
            }
        val fileName = optString("fileName", "")
        val fileSize = try {
            getLong("fileSize")
        } catch (e: Exception) {
            0L
        }
        val duration =
            if (has("duration") && org.json.JSONObject.NULL != opt("duration")) {
                try {
                    getLong("duration")
                } catch (e: Exception) {
                    0L
                }
            } else {
                null
            }
        val plaintextSize =
            if (encryption != null) {
                val size = try {
                    encryption.getLong("plaintextSize")
                } catch (e: Exception) {
                    0L
                }
                size.takeIf { it > 0L }
            } else {
                null
            }
        return OrgFileMeta(
            uploadId = uid,
            fileName = fileName,
            fileSize = fileSize,
            duration = duration,
            waveform = waveform,
            encryptionKey = encryption?.optString("key", "")?.ifBlank { null },
            encryptionIv = encryption?.optString("iv", "")?.ifBlank { null },
            encryptionSha256 = encryption?.optString("sha256", "")?.ifBlank { null },
            plaintextSize = plaintextSize,
            previewKey = preview?.optString("key", "")?.ifBlank { null },
            previewIv = preview?.optString("iv", "")?.ifBlank { null },
            previewSha256 = preview?.optString("sha256", "")?.ifBlank { null },
        )
    }

    /**
     * One slot per target message id in a page; ingestTimeline fills it and reads it back to
     * choose between delete, edit and body.
     */
    data class MergedTimelineView(
        val bodyId: String,
        var body: GroupTimelineItem? = null,
        var latestEdit: GroupTimelineItem? = null,
        var deleted: Boolean = false,
        var deleteItem: GroupTimelineItem? = null,
    )

    /**
     * Attachment fields read from one JSON file entry before they are turned into an Attachment.
     */
    data class OrgFileMeta(
        val uploadId: String,
        val fileName: String,
        val fileSize: Long,
        val duration: Long?,
        val waveform: List<Int>?,
        val encryptionKey: String?,
        val encryptionIv: String?,
        val encryptionSha256: String?,
        val plaintextSize: Long?,
        val previewKey: String?,
        val previewIv: String?,
        val previewSha256: String?,
    )

    /**
     * Created per page by ingestTimeline, filled by the prepare methods and applied once by
     * flushPageWriteBuffer.
     */
    class PageWriteBuffer {
        val inserts = ArrayList<Message>()
        val readAckIds = ArrayList<String>()
        val deleteExistingIds = ArrayList<String>()
        val contentUpdates = ArrayList<PendingContentUpdate>()
        val createdAtFixes = ArrayList<Pair<String, Long>>() // messageId -> target createdAt
    }

    /**
     * One staged edit of an existing row; the attachments are written only when replaceAttachments
     * is true.
     */
    data class PendingContentUpdate(
        val messageId: String,
        val content: String,
        val updatedAt: Long,
        val attachments: List<Attachment> = emptyList(),
        val replaceAttachments: Boolean = false,
    )
}
