/*
 * Receives decoded socket events as a JSONObject plus a mapped SocketEventType and routes each one
 * through dispatchMessage. Some events are handled inline: device lists, contacts, chat archive
 * and pin flags, block state and typing. The rest go to the message, presence, bootstrap-transfer
 * and session helpers built in the constructor. Alongside routing it keeps a persisted device
 * event sequence, raised from each event's deviceEventSeq and sent back in DEVICE_SYNC_NEXT
 * requests while a DEVICE_EVENT_BATCH replay has more pages. Bootstrap work runs on one
 * supervisor-backed IO scope and is stamped with the epoch current when it was scheduled.
 * onDisconnected and a server cancellation bump that epoch under stateLock and clear the
 * per-device sets and jobs, so earlier coroutines see a mismatch and stop, and completeRequest and
 * markHandled apply the same epoch check before recording anything.
 */
package app.messaging

import app.bootstrap.DeviceBootstrapSessionHolder
import database.AttachmentDataBase
import app.database.ChatDataBase
import database.ContactDataBase
import app.database.MessageDataBase
import app.sync.MyDevicesCache
import app.database.PinnedMessageDataBase
import datasource.UserLocalDataSource
import app.notifications.NotificationSoundPlayer
import app.phone.isValidPhoneNumber
import app.support2.normalizePhoneNumber
import app.session.SessionExpiredHandler
import events.SocketEventType
import app.imageloader.CommonUtils
import app.logging.Log2
import dataModel.Contact
import dataSource.socket.models.DeviceBootstrapBatchAckData
import dataSource.socket.models.DeviceBootstrapCancelledData
import dataSource.socket.models.DeviceSyncNextRequest
import dataSource.socket.models.GetUserDevicesRequest
import dto.response.GetMyDevicesAckDto
import dto.response.GetMyFullDevicesAckDto
import dto.response.IdentifyAckDto
import entity.response.AuthEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import repository.TorleRoService
import repository.ChatNotificationHandler
import repository.ContactRepository
import signal.SignalManager
import useCase.AuthUseCase
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.max

/**
 * Handles incoming socket events and delegates message processing to [MessageEventHandler].
 *
 * Owns the device bootstrap state (session info, batch acks, cancellation) and the device
 * event sequence used for DEVICE_SYNC catch-up.
 */
class SocketEventHandler(
        private val signalManager: SignalManager,
        private val localDataSource: UserLocalDataSource,
        private val heartbeatManager: HeartbeatManager,
        socketConfigurationManager: SocketClientConfig,
        private val authUseCase: AuthUseCase,
        private val sessionRefresher: SessionRefresher,
        messageDataBase: MessageDataBase,
        private val chatDataBase: ChatDataBase,
        pinnedMessageDataBase: PinnedMessageDataBase,
        contactDataBase: ContactDataBase,
        attachmentDataBase: AttachmentDataBase,
        private val contactRepository: ContactRepository,
        private val myDevicesCache: MyDevicesCache,
        private val emitEvent: (SocketEventType, String) -> Unit,
        onLoggedOut: () -> Unit,
        private val onTypingChanged: (String, Boolean, String?) -> Unit,
        private val onProfilePictureUpdated: (String) -> Unit,
        onUserOnline: (String) -> Unit,
        onUserOffline: (String) -> Unit,
        private val onDeviceSyncEvent: () -> Unit,
        private val onMyFullDevicesUpdated: () -> Unit,
        private val onBootstrapSessionAccepted: (String, String) -> Unit,
        private val onBootstrapCancelled: () -> Unit,
        private val bootstrapBatchSender: DeviceBootstrapBatchSender,
        private val torleRoServiceProvider: () -> TorleRoService?,
        notificationSoundPlayer: NotificationSoundPlayer,
        private val chatNotificationHandler: ChatNotificationHandler,
        activeChatIdProvider: () -> String?,
        incomingMessageListener: IncomingMessageListener,
        chatUpdateListener: ChatUpdateListener,
        onReconnectRequired: () -> Unit,
        private val onIdentified: () -> Unit,
        onChatListChanged: (String) -> Unit,
        receiptListener: ReceiptListener,
        onUnreadCountChanged: (String) -> Unit,
        private val onMessageStored: (String, String) -> Unit,
        private val onChatUpdated: (String, String) -> Unit,
        private val onChatRemoved: (String, String) -> Unit
) {

    // ── Coroutine scope holder ────────────────────────────────────────────────

    /** Holds the [SupervisorJob]-backed IO scope used for all work launched by this handler. */
    private class CallScopeHolder {
        /**
         * SupervisorJob keeps one failed child coroutine from cancelling its siblings or the
         * scope; onDisconnected cancels only the children, so the same scope keeps accepting
         * launches after a reconnect.
         */
        val job = SupervisorJob()
        /**
         * All launched work (database writes, bootstrap sends, sequence persistence) runs on the
         * IO dispatcher, off the thread that delivered the event.
         */
        val scope = CoroutineScope(job + Dispatchers.IO)
    }

    // A single holder is shared by every launch in this class, so the one cancelChildren call in
    // onDisconnected reaches all of them.
    private val scopeHolder = CallScopeHolder()

    // Starts from the value stored by saveLastEventSequence, so a new instance resumes catch-up
    // where an earlier one stopped; advanceDeviceEventSeq only ever raises it.
    private val lastDeviceEventSeq =
            AtomicLong(localDataSource.getLastEventSequence())

    // Serializes sendBootstrap calls, so two bootstrap requests scheduled close together are sent
    // one after the other rather than interleaved.
    private val bootstrapMutex = Mutex()
    // Set by completeRequest when a holder is given, and reset to null by both a server bootstrap
    // cancellation and a disconnect.
    private val activeBootstrapSession = AtomicReference<DeviceBootstrapSessionHolder?>(null)

    // ── Device sync state ─────────────────────────────────────────────────────

    /** Incremented on every disconnect or bootstrap cancellation; stale callbacks drop themselves. */
    private val epochCounter = AtomicInteger(0)

    /**
     * Guards epoch changes together with [activeJobs], [pendingSessionRequests] and
     * [handledDeviceIds], so a reset cannot race with callbacks from the old epoch.
     */
    private val stateLock = Any()

    /** In-memory cache of the server's current device list (loaded from GET_MY_DEVICES_ACK). */
    private val knownDeviceIds: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Devices already processed within the current epoch; cleared on disconnect. */
    private val handledDeviceIds: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Cancellable per-device transfer coroutines; cancelled on disconnect. */
    private val activeJobs = ConcurrentHashMap<String, Job>()

    /** Device IDs waiting for a SESSION_INFO response. */
    private val pendingSessionRequests: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** True while a GET_MY_DEVICES call is awaiting its ACK. */
    private val devicesRefreshPending = AtomicBoolean(false)

    // ── Device key transfer ───────────────────────────────────────────────────

    private val deviceBootstrapSender =
            BootstrapTransferHandler(
                    localDataSource,
                    heartbeatManager,
                    socketConfigurationManager,
                    myDevicesCache,
                    authUseCase,
                    emitEvent,
                    onReconnectRequired,
                    { onDeviceSyncEvent() }
            )

    // ── Message processing ────────────────────────────────────────────────────

    /** Handles all incoming CHAT and DIRECT message events. */
    private val chatSyncHandler =
            MessageEventHandler(
                    signalManager,
                    messageDataBase,
                    chatDataBase,
                    pinnedMessageDataBase,
                    contactRepository,
                    emitEvent,
                    attachmentDataBase,
                    localDataSource,
                    notificationSoundPlayer,
                    chatNotificationHandler,
                    activeChatIdProvider,
                    incomingMessageListener,
                    chatUpdateListener,
                    onChatListChanged,
                    receiptListener,
                    onUnreadCountChanged,
                    { first: String, second: String -> onMessageStored(first, second) },
                    { first: String, second: String -> onChatUpdated(first, second) },
                    { first: String, second: String -> onChatRemoved(first, second) }
            )

    /** Handles user presence and profile events. */
    private val presenceHandler = PresenceEventHandler(contactDataBase, localDataSource, onUserOnline, onUserOffline)

    private val sessionTracker = io.sentry.internal.debugmeta.c_2(heartbeatManager, onLoggedOut)

    // Receives every SESSION_EXPIRED event from dispatchMessage; it is built with the refresher,
    // the heartbeat manager and the logout callback.
    private val sessionExpiredHandler = SessionExpiredHandler(sessionRefresher, heartbeatManager, onLoggedOut)

    /** Current reconnect generation; callbacks from older epochs are ignored. */
    private fun isCurrentEpoch(epoch: Int): Boolean = epochCounter.get() == epoch

    /**
     * Records [deviceId] as handled and cleans up its coroutine. Returns false if the epoch
     * already moved on (disconnect happened mid-flight).
     */
    private fun markHandled(epoch: Int, deviceId: String): Boolean {
        // The epoch check and the three updates share stateLock, so a disconnect cannot clear the
        // sets between the check and the add and leave a device from the old epoch marked handled
        // in the new one.
        synchronized(stateLock) {
            if (epochCounter.get() != epoch) return false
            handledDeviceIds.add(deviceId)
            // The job is removed before it is cancelled, so a second markHandled for the same
            // device finds nothing to cancel.
            activeJobs.remove(deviceId)?.cancel()
            pendingSessionRequests.remove(deviceId)
            return true
        }
    }

    // Returns the largest deviceEventSeq found at the top level, in a "data" object, or in any
    // object of a "data" array; a missing or non-numeric field counts as -1. Example: top level 5
    // and a data array whose items carry 7, nothing and 3 gives 7; with no field anywhere the
    // result is -1, which callers treat as no sequence.
    private fun getMaxDeviceEventSeq(event: JSONObject): Long {
        var max = try {
            event.getLong("deviceEventSeq")
        } catch (e: Exception) {
            -1L
        }
        // Negative top-level values collapse to -1, so callers can test for "no sequence" with seq
        // <= 0 whatever the server sent.
        if (max <= -1L) max = -1L

        when (val data = event.opt("data")) {
            is JSONObject -> {
                val dataSeq = try {
                    data.getLong("deviceEventSeq")
                } catch (e: Exception) {
                    -1L
                }
                if (dataSeq > max) max = dataSeq
            }
            is JSONArray -> {
                // Array entries that are not objects are skipped, since only objects can carry a
                // sequence.
                for (i in 0 until data.length()) {
                    val item = data.optJSONObject(i) ?: continue
                    val itemSeq = try {
                        item.getLong("deviceEventSeq")
                    } catch (e: Exception) {
                        -1L
                    }
                    if (itemSeq > max) max = itemSeq
                }
            }
        }
        return max
    }

    // Raises lastDeviceEventSeq to seq if seq is higher, and persists it only when this call set
    // the new maximum. Example: stored 10 and seq 12 gives 12 and a save; seq 8 leaves 10 and
    // saves nothing; seq 0 or below returns at once.
    private fun advanceDeviceEventSeq(seq: Long) {
        if (seq <= 0) return
        val before = lastDeviceEventSeq.get()
        // accumulateAndGet with max keeps the counter monotonic even when events from different
        // threads advance it at the same time.
        val after = lastDeviceEventSeq.accumulateAndGet(seq) { current, next -> max(current, next) }
        if (after == seq && after > before) {
            // The save runs on the IO scope and writes whatever the counter holds when the
            // coroutine runs, which may already be above after.
            scopeHolder.scope.launch {
                localDataSource.saveLastEventSequence(lastDeviceEventSeq.get())
            }
            Log2.info("SocketEventHandler: lastDeviceEventSeq advanced $before -> $after")
        }
    }

    // Picks the acknowledged message ID from lastDeliveredMsgId, else messageId, else the last
    // entry of messageIds; an empty string means none was found. Example: {"messageIds":["a","b"]}
    // with neither other key gives "b".
    private fun getLastDeliveredMsgId(data: JSONObject): String =
            data.optString("lastDeliveredMsgId", "").ifBlank {
                data.optString("messageId", "")
            }.ifBlank {
                val ids = data.optJSONArray("messageIds")
                if (ids != null && ids.length() > 0) ids.optString(ids.length() - 1) else ""
            }

    // Same fallback chain as getLastDeliveredMsgId, starting from lastSeenMsgId instead.
    private fun getLastSeenMsgId(data: JSONObject): String =
            data.optString("lastSeenMsgId", "").ifBlank {
                data.optString("messageId", "")
            }.ifBlank {
                val ids = data.optJSONArray("messageIds")
                if (ids != null && ids.length() > 0) ids.optString(ids.length() - 1) else ""
            }

    /** The "data" field as text, whether it arrives as an object or as a string. */
    private fun getDataString(data: JSONObject): String =
            data.optJSONObject("data")?.toString() ?: data.optString("data", "")

    // A missing or non-boolean isArchive reads as false, so such an event writes the unarchived
    // state; a blank chatId skips the write entirely.
    private fun handleChatArchive(data: JSONObject) {
        val chatId = data.optString("chatId", "")
        val isArchive = try {
            data.getBoolean("isArchive")
        } catch (e: Exception) {
            false
        }
        if (chatId.isNotEmpty()) {
            // The database write is launched, not awaited, so dispatchMessage returns before the
            // archive flag is stored.
            scopeHolder.scope.launch {
                chatDataBase.updateArchiveStatus(chatId, isArchive)
            }
        }
    }

    // Same shape as handleChatArchive: a missing isPin reads as false and a blank chatId is
    // ignored.
    private fun handleChatPin(data: JSONObject) {
        val chatId = data.optString("chatId", "")
        val isPin = try {
            data.getBoolean("isPin")
        } catch (e: Exception) {
            false
        }
        if (chatId.isNotEmpty()) {
            scopeHolder.scope.launch {
                chatDataBase.updatePinStatus(chatId, isPin)
            }
        }
    }

    // Completes the batch sender's pending ack waiter with the acknowledged batch index, letting
    // the sender blocked on that waiter continue.
    private fun handleBootstrapBatchAck(event: JSONObject) {
        // The payload may be wrapped in "data" or sent flat; both shapes are read the same way.
        val data = event.optJSONObject("data") ?: event
        val parsed = try {
            Json { ignoreUnknownKeys = true }
                    .decodeFromString(DeviceBootstrapBatchAckData.serializer(), data.toString())
        } catch (e: Exception) {
            Log2.error("${e.printStackTrace()}")
            null
        }
        // When typed decoding fails, batchIndex is read from the raw JSON only if the key exists;
        // otherwise it stays null and the waiter receives -1.
        val batchIndex = parsed?.batchIndex
                ?: data.optInt("batchIndex", -1).takeIf { data.has("batchIndex") }
        val sessionId = parsed?.sessionId
        val status = parsed?.status
        Log2.info(
                "SocketEventHandler: ← SYNC_DEVICE_BOOTSTRAP_BATCH_ACK sessionId=$sessionId batchIndex=$batchIndex status=$status"
        )
        // The waiter is read here, not removed; an ack that arrives with no waiter is only logged.
        val waiter = bootstrapBatchSender.pendingAck.get()
        if (waiter == null) {
            Log2.warn(
                    "DeviceBootstrapBatchSender: batch:ack with no pending waiter (batchIndex=$batchIndex)"
            )
            return
        }
        val resolvedBatchIndex = batchIndex ?: -1
        Log2.info("DeviceBootstrapBatchSender: ← batch:ack batchIndex=$resolvedBatchIndex")
        // Example: an ack with batchIndex 4 completes the waiter with 4; an ack with no readable
        // index completes it with -1.
        waiter.complete(resolvedBatchIndex)
    }

    // Drops all bootstrap state when the server cancels a transfer: every coroutine stamped with
    // the old epoch becomes stale and per-device tracking restarts empty.
    private fun handleBootstrapCancelled(event: JSONObject) {
        val data = event.optJSONObject("data") ?: event
        // Decode failures give null, and the log line and the reason are then built from null
        // fields.
        val parsed = runCatching {
            try {
                Json { ignoreUnknownKeys = true }
                        .decodeFromString(DeviceBootstrapCancelledData.serializer(), data.toString())
            } catch (e: Exception) {
                Log2.error("${e.printStackTrace()}")
                null
            }
        }.getOrNull()
        Log2.info(
                "SocketEventHandler: ← SYNC_DEVICE_BOOTSTRAP_CANCELLED sessionId=${parsed?.sessionId} targetDeviceId=${parsed?.targetDeviceId} reason=${parsed?.reason} status=${parsed?.status}"
        )
        // The reason falls back from reason to status to a fixed text and is used only in the log
        // line.
        val reason = parsed?.reason ?: parsed?.status ?: "server cancelled"
        // Every reset happens under stateLock, so markHandled and completeRequest, which take the
        // same lock, see either the old epoch with the old sets or the new epoch with empty sets.
        synchronized(stateLock) {
            val epoch = epochCounter.incrementAndGet()
            Log2.info("SocketEventHandler: device bootstrap cancelled epoch=$epoch reason=$reason")
            // Bumping the sender's generation and failing its pending ack with
            // CancellationException wakes a sender blocked on an ack, so it does not keep waiting
            // for a batch that will not come.
            bootstrapBatchSender.generation.incrementAndGet()
            bootstrapBatchSender.pendingAck.getAndSet(null)?.completeExceptionally(
                    CancellationException("bootstrap transfer cancelled")
            )
            activeBootstrapSession.set(null)
            // Jobs are cancelled before the map is cleared; clearing the map alone would leave
            // them running.
            activeJobs.values.forEach { it.cancel() }
            activeJobs.clear()
            pendingSessionRequests.clear()
            handledDeviceIds.clear()
            // The callback runs inside the lock, after all state has been reset.
            onBootstrapCancelled()
        }
    }

    // The epoch is read when the event arrives, not when the coroutine starts, so a cancel or
    // disconnect in between makes the coroutine return without sending.
    private fun handleBootstrapRequest(event: JSONObject) {
        val epochAtSchedule = epochCounter.get()
        scopeHolder.scope.launch {
            if (!isCurrentEpoch(epochAtSchedule)) return@launch
            // sendBootstrap receives the scheduling epoch along with the event, and the mutex lets
            // only one send run at a time.
            bootstrapMutex.withLock {
                bootstrapBatchSender.sendBootstrap(epochAtSchedule, event)
            }
        }
    }

    // Resumes an interrupted bootstrap transfer from the server's session info, but only for a
    // device that was waiting for this answer and has not been handled yet in this epoch.
    private fun handleBootstrapSessionInfo(event: JSONObject) {
        val data = event.optJSONObject("data") ?: event
        val targetDeviceId = data.optString("targetDeviceId", "")
        val sessionId = data.optString("sessionId", "")
        val status = data.optString("status", "")
        // nextBatchIndex defaults to 1 and lastDeliveredBatch to 0; both are only logged here.
        val nextBatchIndex = data.optInt("nextBatchIndex", 1)
        val lastDeliveredBatch = data.optInt("lastDeliveredBatch", 0)
        Log2.info(
                "SocketEventHandler: ← SYNC_DEVICE_BOOTSTRAP_SESSION_INFO sessionId=$sessionId targetDeviceId=$targetDeviceId status=$status nextBatchIndex=$nextBatchIndex lastDeliveredBatch=$lastDeliveredBatch"
        )
        // remove returns false when the device was not waiting, so unsolicited or duplicate
        // session info is dropped, as is a blank device ID.
        if (targetDeviceId.isBlank() || !pendingSessionRequests.remove(targetDeviceId)) return
        // A bootstrap request for this device was already handled while waiting for session info.
        if (handledDeviceIds.contains(targetDeviceId)) {
            Log2.info("BootstrapRecovery: requested arrived while waiting for session info")
            return
        }

        // Only pending or in-progress sessions can be resumed.
        if (status != "pending" && status != "in_progress") {
            Log2.info("BootstrapRecovery: no recoverable bootstrap session status=$status")
            return
        }
        // A recoverable status without a sessionId cannot be resumed, so nothing is scheduled.
        if (sessionId.isBlank()) {
            Log2.error(
                    "BootstrapRecovery: server has bootstrap session but session:info does not contain sessionId. Backend must return sessionId or resend bootstrap:requested."
            )
            return
        }
        // The epoch is captured now so the coroutine can tell whether a cancel or disconnect
        // happened before it started.
        val epochAtSchedule = epochCounter.get()
        scopeHolder.scope.launch {
            if (!isCurrentEpoch(epochAtSchedule)) return@launch
            bootstrapBatchSender.resumeTransfer(sessionId, targetDeviceId)
            // markHandled runs only after resumeTransfer returns, and records nothing if the epoch
            // changed during the transfer.
            markHandled(epochAtSchedule, targetDeviceId)
        }
    }

    // Incoming bootstrap batches go to the transfer handler on the IO scope; a batch scheduled
    // before a cancel or disconnect is dropped when its coroutine starts.
    private fun handleBootstrapBatch(event: JSONObject) {
        val epochAtSchedule = epochCounter.get()
        scopeHolder.scope.launch {
            if (!isCurrentEpoch(epochAtSchedule)) return@launch
            deviceBootstrapSender.handleBootstrapBatch(event)
        }
    }

    // Replays one page of missed device events through dispatchMessage in order, then either asks
    // for the next page or marks replay finished. Example: a page of three events with hasMore
    // true replays them and emits DEVICE_SYNC_NEXT with the sequence reached; hasMore false sets
    // replayState to 2 instead.
    private fun handleDeviceEventBatch(event: JSONObject) {
        val data = event.optJSONObject("data")
        if (data == null) {
            Log2.warn("SocketEventHandler: DEVICE_EVENT_BATCH missing data field")
            return
        }
        val eventsArr = data.optJSONArray("events")
        // A missing hasMore reads as false, so a malformed page ends the catch-up instead of
        // requesting more.
        val hasMore = try {
            data.getBoolean("hasMore")
        } catch (e: Exception) {
            false
        }
        // nextSeq is only logged; the next request is built from lastDeviceEventSeq.
        val nextSeq = try {
            data.getLong("nextSeq")
        } catch (e: Exception) {
            -1L
        }
        // total counts every entry, including the ones skipped below.
        val total = eventsArr?.length() ?: 0
        Log2.info("SocketEventHandler: DEVICE_EVENT_BATCH received — $total event(s), nextSeq=$nextSeq, hasMore=$hasMore")
        // Replay state: 1 = catch-up replay running, 2 = replay finished.
        chatSyncHandler.replayState.set(1)
        // Each page cancels and forgets any replay job left from before, right after marking
        // replay as running.
        chatSyncHandler.replayJob?.cancel()
        chatSyncHandler.replayJob = null
        if (eventsArr != null) {
            for (i in 0 until total) {
                try {
                    val inner = eventsArr.optJSONObject(i) ?: continue
                    val innerEvent = inner.optString("event", "")
                    if (innerEvent.isBlank()) {
                        Log2.warn("SocketEventHandler: DEVICE_EVENT_BATCH inner event $i missing 'event' field; skipping")
                        continue
                    }
                    val innerType = CommonUtils.getMessageTypeLabel(innerEvent)
                    // Delivered-confirm and seen events are not replayed, but their sequence is
                    // still taken so the next page request starts after them.
                    val isAckOrBlobDelivery =
                            innerType == SocketEventType.DIRECT_MESSAGE_DELIVERED_CONFIRM ||
                                    innerType == SocketEventType.DIRECT_MESSAGE_SEEN
                    if (isAckOrBlobDelivery) {
                        Log2.info("SocketEventHandler: DEVICE_EVENT_BATCH skipping replay event: $innerEvent")
                        val seq = getMaxDeviceEventSeq(inner)
                        if (seq > 0) {
                            advanceDeviceEventSeq(seq)
                        }
                        continue
                    }
                    // position is 1-based and used only in logs; skipped entries still count
                    // toward i, so logged positions can have gaps.
                    val position = i + 1
                    Log2.info("SocketEventHandler: DEVICE_EVENT_BATCH replaying [$position/$total]: $innerEvent")
                    if (innerType == SocketEventType.DIRECT_MESSAGE_SYNC ||
                                    innerType == SocketEventType.DIRECT_MESSAGE_SEND_RESPONSE ||
                                    innerType == SocketEventType.DIRECT_MESSAGE_DELIVERED) {
                        Log2.warn(
                                "MsgOrder: DEVICE_EVENT_BATCH_REPLAY event=$innerEvent index=$position/$total data=${inner.optJSONObject("data")}"
                        )
                    }
                    // Incoming call events are tagged with __replayed before dispatch; this is the
                    // only change made to a replayed payload.
                    if (innerType == SocketEventType.CALL_INCOMING) {
                        inner.put("__replayed", true)
                    }
                    // dispatchMessage can return a Job only for delivered and sync messages;
                    // blocking on it lets that message's job complete before the next event is
                    // dispatched, keeping replay in server order.
                    val job = dispatchMessage(innerType, inner)
                    job?.let { runBlocking { it.join() } }
                } catch (e: Throwable) {
                    chatSyncHandler.replayState.set(2)
                    chatSyncHandler.onReplayFinished()
                    throw e
                }
            }
        }
        // Only the last page finishes replay; while hasMore is true, replayState stays 1 across
        // page requests.
        if (!hasMore) {
            chatSyncHandler.replayState.set(2)
            chatSyncHandler.onReplayFinished()
        }
        if (hasMore) {
            // Example: if this page raised the counter from 40 to 42, the request asks for events
            // after 42; if nothing raised it, the same value as before is sent again.
            val seq = lastDeviceEventSeq.get()
            Log2.info("SocketEventHandler: Requesting next DEVICE_SYNC batch with lastDeviceEventSeq=$seq")
            emitEvent(
                    SocketEventType.DEVICE_SYNC_NEXT,
                    Json { ignoreUnknownKeys = true }
                            .encodeToString(DeviceSyncNextRequest.serializer(), DeviceSyncNextRequest(seq))
            )
        } else {
            Log2.info("SocketEventHandler: DEVICE_EVENT_BATCH sync complete")
        }
    }

    // Routes one event by type and can return the message-processing Job for
    // DIRECT_MESSAGE_DELIVERED and DIRECT_MESSAGE_SYNC; other types, early returns and failures
    // give null. After a handled event it raises the device event sequence from the payload,
    // except for those two types, whose sequence is advanced through the callback handed to the
    // message handler. Exceptions are logged and swallowed, so one bad event does not stop the
    // caller.
    fun dispatchMessage(eventType: SocketEventType?, data: JSONObject): Job? {
        // Realtime message events advance the device event sequence from their own callbacks.
        val isRealtimeDelivered =
                eventType == SocketEventType.DIRECT_MESSAGE_DELIVERED ||
                        eventType == SocketEventType.DIRECT_MESSAGE_SYNC
        try {
            val result: Job? =
                    when (eventType) {
                        // Order matters: the transfer handler sees the raw ack first, chat states
                        // are parsed while the caller blocks, batches held back until identify are
                        // drained, and only then is onIdentified called.
                        SocketEventType.IDENTIFY_ACK -> {
                            deviceBootstrapSender.handleIdentifyAck(data.toString())
                            // A failed decode leaves chatStates empty and nextUpdatedAfterMs null,
                            // and the remaining identify steps still run.
                            val identifyAck = try {
                                Json { ignoreUnknownKeys = true }
                                        .decodeFromString(IdentifyAckDto.serializer(), data.toString())
                            } catch (e: Exception) {
                                Log2.error("${e.printStackTrace()}")
                                null
                            }
                            val chatStates = identifyAck?.data?.chatStates ?: emptyList()
                            val nextUpdatedAfterMs = identifyAck?.data?.chatStatesNextUpdatedAfterMs
                            Log2.info("SocketEventHandler: IDENTIFY_ACK chatStates=${chatStates.size} chatStatesNextUpdatedAfterMs=$nextUpdatedAfterMs")
                            // runBlocking makes the identify path wait on the current thread for
                            // the suspend call before anything else in this branch runs.
                            runBlocking {
                                chatSyncHandler.awaitPreSyncIdleAndParseChatStates(chatStates, nextUpdatedAfterMs)
                            }
                            chatSyncHandler.drainPendingPendSyncBatches()
                            onIdentified()
                            null
                        }
                        SocketEventType.IDENTIFY_ERROR -> {
                            deviceBootstrapSender.handleIdentifyError()
                            null
                        }
                        SocketEventType.DIRECT_MESSAGE_SEND_RESPONSE -> {
                            // getJSONObject and getString throw when a field is missing; the catch
                            // at the end logs it and returns null.
                            val payload = data.getJSONObject("data")
                            val clientMessageId = payload.getString("clientMessageId")
                            val messageId = payload.getString("messageId")
                            // canSeen is passed as null when absent or JSON null, otherwise as its
                            // boolean value.
                            chatSyncHandler.handleSendResponse(
                                    if (payload.has("canSeen") && !payload.isNull("canSeen")) payload.getBoolean("canSeen") else null,
                                    clientMessageId,
                                    messageId
                            )
                            null
                        }
                        SocketEventType.DIRECT_MESSAGE_EDIT_RESPONSE -> {
                            chatSyncHandler.handleEditResponse(data.getString("data"))
                            null
                        }
                        SocketEventType.DIRECT_MESSAGE_DELETE_RESPONSE -> {
                            chatSyncHandler.handleDeleteResponse(data.getString("data"))
                            null
                        }
                        SocketEventType.DIRECT_MESSAGE_FAILED -> {
                            chatSyncHandler.handleSendFailed(data.getString("data"))
                            null
                        }
                        SocketEventType.DIRECT_MESSAGE_DELIVERED -> {
                            // A sequence of 0 or less is passed as null; the advance callback
                            // receives seq as is, and advanceDeviceEventSeq ignores values of 0 or
                            // less.
                            val seq = getMaxDeviceEventSeq(data)
                            chatSyncHandler.handleIncomingMessage(
                                    data.getString("data"),
                                    if (seq <= 0L) null else seq,
                                    { advanceDeviceEventSeq(seq) }
                            )
                        }
                        SocketEventType.DIRECT_MESSAGE_SYNC -> {
                            val seq = getMaxDeviceEventSeq(data)
                            chatSyncHandler.handleMessageSync(
                                    data.getString("data"),
                                    if (seq <= 0L) null else seq,
                                    { advanceDeviceEventSeq(seq) }
                            )
                        }
                        // Both acknowledgement types take the same path and differ only in the
                        // event name.
                        SocketEventType.DIRECT_MESSAGE_DELIVERED_ACK,
                        SocketEventType.DIRECT_MESSAGE_DELIVERED_CONFIRM -> {
                            val payload = data.getJSONObject("data")
                            val chatId = payload.optString("chatId", "")
                            val lastDeliveredMsgId = getLastDeliveredMsgId(payload)
                            // This early return, like the others in the when, skips the sequence
                            // step at the end, so an incomplete ack does not move
                            // lastDeviceEventSeq.
                            if (chatId.isBlank() || lastDeliveredMsgId.isBlank()) {
                                Log2.warn("SocketEventHandler: DIRECT_MESSAGE_DELIVERED_ACK missing chatId/lastDeliveredMsgId data=$payload")
                                return null
                            }
                            chatSyncHandler.handleDeliveredAck(chatId, lastDeliveredMsgId)
                            null
                        }
                        SocketEventType.DIRECT_MESSAGE_SEEN_ACK,
                        SocketEventType.DIRECT_MESSAGE_SEEN -> {
                            val payload = data.getJSONObject("data")
                            val chatId = payload.optString("chatId", "")
                            val lastSeenMsgId = getLastSeenMsgId(payload)
                            if (chatId.isBlank() || lastSeenMsgId.isBlank()) {
                                Log2.warn("SocketEventHandler: DIRECT_MESSAGE_SEEN_ACK missing chatId/lastSeenMsgId data=$payload")
                                return null
                            }
                            chatSyncHandler.handleSeenAck(chatId, lastSeenMsgId)
                            null
                        }
                        SocketEventType.DIRECT_MESSAGE_SEEN_SYNC -> {
                            // optJSONObject makes a missing payload a logged warning instead of a
                            // thrown exception; deviceId may be empty and is passed on as is.
                            val payload = data.optJSONObject("data")
                            if (payload == null) {
                                Log2.warn("SocketEventHandler: DIRECT_MESSAGE_SEEN_SYNC missing data")
                                return null
                            }
                            val chatId = payload.optString("chatId", "")
                            val lastSeenMsgId = getLastSeenMsgId(payload)
                            val deviceId = payload.optString("deviceId", "")
                            if (chatId.isBlank() || lastSeenMsgId.isBlank()) {
                                Log2.warn("SocketEventHandler: DIRECT_MESSAGE_SEEN_SYNC missing chatId/lastSeenMsgId data=$payload")
                                return null
                            }
                            chatSyncHandler.handleSeenSync(chatId, lastSeenMsgId, deviceId)
                            null
                        }
                        SocketEventType.DEVICE_UNREGISTERED -> {
                            sessionTracker.q()
                            null
                        }
                        // The page's own events advance the sequence as they are dispatched; the
                        // outer event's sequence is then checked at the end like any other.
                        SocketEventType.DEVICE_EVENT_BATCH -> {
                            handleDeviceEventBatch(data)
                            null
                        }
                        SocketEventType.SYNC_DEVICE_BOOTSTRAP_REQUESTED -> {
                            handleBootstrapRequest(data)
                            null
                        }
                        SocketEventType.SYNC_DEVICE_BOOTSTRAP_BATCH -> {
                            handleBootstrapBatch(data)
                            null
                        }
                        SocketEventType.SYNC_DEVICE_BOOTSTRAP_BATCH_ACK -> {
                            handleBootstrapBatchAck(data)
                            null
                        }
                        SocketEventType.SYNC_DEVICE_BOOTSTRAP_CANCELLED -> {
                            handleBootstrapCancelled(data)
                            null
                        }
                        SocketEventType.SYNC_DEVICE_BOOTSTRAP_SESSION_INFO -> {
                            handleBootstrapSessionInfo(data)
                            null
                        }
                        SocketEventType.GET_MY_DEVICES_ACK -> {
                            handleGetMyDevicesAck(data)
                            null
                        }
                        SocketEventType.GET_MY_FULL_DEVICES_ACK -> {
                            handleMyFullDevicesAck(data)
                            null
                        }
                        SocketEventType.USER_DEVICES_CHANGED -> {
                            handleUserDevicesChanged(data)
                            null
                        }
                        SocketEventType.SESSION_EXPIRED -> {
                            sessionExpiredHandler.handle()
                            null
                        }
                        SocketEventType.USER_ONLINE -> {
                            presenceHandler.handleUserOnline(data.getString("data"))
                            null
                        }
                        SocketEventType.USER_OFFLINE -> {
                            presenceHandler.handleUserOffline(data.getString("data"))
                            null
                        }
                        SocketEventType.USER_LAST_SEEN -> {
                            presenceHandler.handleLastSeen(data.getString("data"))
                            null
                        }
                        SocketEventType.USER_PROFILE_UPDATED -> {
                            presenceHandler.handleProfileUpdated(data.getString("data"))
                            null
                        }
                        SocketEventType.PONG -> null
                        SocketEventType.APP_STATE_ACK -> {
                            Log2.info("SocketEventHandler: app:state:ack status=${data.optString("status", "")}")
                            null
                        }
                        SocketEventType.TYPING_START -> {
                            val payload = data.getJSONObject("data")
                            val chatId = payload.getString("chatId")
                            // A typing start also marks the sender online; typing stop leaves
                            // presence unchanged.
                            val senderId = payload.optString("senderId", "") ?: ""
                            // A blank messageType becomes null before it reaches the callback.
                            val messageType = payload.optString("messageType", "").takeUnless { it.isNullOrBlank() }
                            presenceHandler.markOnline(senderId)
                            onTypingChanged(chatId, true, messageType)
                            null
                        }
                        SocketEventType.TYPING_STOP -> {
                            val payload = data.getJSONObject("data")
                            val chatId = payload.getString("chatId")
                            val messageType = payload.optString("messageType", "").takeUnless { it.isNullOrBlank() }
                            onTypingChanged(chatId, false, messageType)
                            null
                        }
                        SocketEventType.GROUP_CREATED -> {
                            chatSyncHandler.handleGroupCreated(data.getString("data"))
                            null
                        }
                        SocketEventType.GROUP_UPDATED -> {
                            chatSyncHandler.handleGroupUpdated(data.getString("data"))
                            null
                        }
                        SocketEventType.GROUP_DELETED -> {
                            chatSyncHandler.handleGroupDeleted(data.getString("data"))
                            null
                        }
                        SocketEventType.GROUP_MEMBER_ADDED -> {
                            chatSyncHandler.handleGroupMemberAdded(data.getString("data"))
                            null
                        }
                        SocketEventType.GROUP_MEMBER_REMOVED -> {
                            chatSyncHandler.handleGroupMemberRemoved(data.getString("data"))
                            null
                        }
                        SocketEventType.GROUP_MEMBER_LEFT -> {
                            chatSyncHandler.handleGroupMemberLeft(data.getString("data"))
                            null
                        }
                        SocketEventType.GROUP_ADMIN_CHANGED -> {
                            chatSyncHandler.handleGroupAdminChanged(data.getString("data"))
                            null
                        }
                        SocketEventType.GROUP_MESSAGE,
                        SocketEventType.GROUP_MESSAGE_SYNC -> {
                            chatSyncHandler.handleGroupMessage(data.getString("data"))
                            null
                        }
                        SocketEventType.GROUP_MESSAGE_SEND_RESPONSE -> {
                            chatSyncHandler.handleGroupSendResponse(data.getString("data"))
                            null
                        }
                        SocketEventType.GROUP_MESSAGE_DELIVERED,
                        SocketEventType.GROUP_MESSAGE_SEEN -> {
                            chatSyncHandler.handleGroupReceipt(data.getString("data"))
                            null
                        }
                        SocketEventType.MESSAGE_REACTION -> {
                            chatSyncHandler.handleReaction(data.getString("data"))
                            null
                        }
                        SocketEventType.MESSAGE_EDITED -> {
                            chatSyncHandler.handleMessageEdited(data.getString("data"))
                            null
                        }
                        SocketEventType.MESSAGE_PINNED -> {
                            // getDataString accepts data either as a nested object or as a string.
                            chatSyncHandler.handlePinned(getDataString(data))
                            null
                        }
                        SocketEventType.MESSAGE_UNPINNED -> {
                            chatSyncHandler.handleUnpinned(getDataString(data))
                            null
                        }
                        SocketEventType.CHAT_PINNED_MESSAGES -> {
                            chatSyncHandler.handlePinnedMessages(getDataString(data))
                            null
                        }
                        SocketEventType.MESSAGE_PIN_SYNC -> {
                            chatSyncHandler.handlePinSync(getDataString(data))
                            null
                        }
                        SocketEventType.MESSAGE_DELETED -> {
                            chatSyncHandler.handleMessageDeleted(data.getString("data"))
                            null
                        }
                        SocketEventType.CHAT_CLEARED -> {
                            chatSyncHandler.handleChatCleared(data.getString("data"))
                            null
                        }
                        SocketEventType.USER_SYNC_CONTACTS -> {
                            // This branch requires a data object; the contacts array inside it is
                            // required by handleUserSyncContacts.
                            handleUserSyncContacts(data.getJSONObject("data"))
                            null
                        }
                        SocketEventType.CHAT_ARCHIVE -> {
                            handleChatArchive(data.getJSONObject("data"))
                            null
                        }
                        SocketEventType.CHAT_PIN -> {
                            handleChatPin(data.getJSONObject("data"))
                            null
                        }
                        SocketEventType.USER_UPDATE_PROFILE_PICTURE -> {
                            val payload = data.getJSONObject("data")
                            val userId = payload.optString("userId", "")
                            Log2.info("SocketEventHandler: USER_UPDATE_PROFILE_PICTURE userId=$userId state=${payload.optString("profilePicture", "")}")
                            // A blank userId skips the callback, so listeners never receive an
                            // empty user ID from this event.
                            if (!userId.isNullOrBlank()) {
                                onProfilePictureUpdated(userId)
                            } else {
                                Log2.warn("SocketEventHandler: USER_UPDATE_PROFILE_PICTURE blank userId — skipping")
                            }
                            null
                        }
                        SocketEventType.USER_BLOCKED -> {
                            handleUserBlocked(data.getJSONObject("data"))
                            null
                        }
                        SocketEventType.USER_UNBLOCKED -> {
                            handleUserUnblocked(data.getJSONObject("data"))
                            null
                        }
                        else -> {
                            // Types not matched above go to EventRouter; call routes reach the
                            // service only when it is a CallSocketDataSource, a null service is
                            // logged, and a service of any other type drops the event without a
                            // log.
                            if (eventType != null) {
                                when (val route = EventRouter.route(eventType)) {
                                    is CallRoute -> {
                                        val service = torleRoServiceProvider()
                                        if (service is CallSocketDataSource) {
                                            service.handleCallEvent(route.callEvent, data)
                                        } else if (service == null) {
                                            Log2.warn("SocketEventHandler: Call event received but CallSocketDataSource not available: ${route.callEvent}")
                                        }
                                    }
                                    is UnhandledRoute -> {
                                        Log2.warn("SocketEventHandler: Unhandled event: " + route.event.value)
                                    }
                                    else -> {
                                        Log2.debug("SocketEventHandler: Event ${eventType.value} routed via EventRouter but already handled")
                                    }
                                }
                            } else {
                                // A null eventType means the incoming name did not map to a known
                                // type; the raw name is logged from the event field.
                                Log2.warn("SocketEventHandler: Received null/unmapped event raw='${data.optString("event", "")}'")
                            }
                            null
                        }
                    }
            // Delivered and sync messages are excluded here because their sequence is advanced
            // through the callback passed in their branches.
            if (!isRealtimeDelivered) {
                val seq = getMaxDeviceEventSeq(data)
                if (seq > 0) {
                    advanceDeviceEventSeq(seq)
                }
            }
            return result
        } catch (e: Exception) {
            // Only Exception is caught; the sequence step above is skipped, so a failed event does
            // not advance lastDeviceEventSeq.
            Log2.error("handleMessage: $data")
            Log2.error("handleMessage: ${e.printStackTrace()}")
            return null
        }
    }

    // An empty blockedId is logged and ignored; otherwise the repository update is launched and
    // not awaited.
    private fun handleUserBlocked(data: JSONObject) {
        val blockedId = data.optString("blockedId", "")
        if (blockedId.isNotEmpty()) {
            scopeHolder.scope.launch {
                contactRepository.markBlocked(blockedId)
            }
        } else {
            Log2.warn("SocketEventHandler: USER_BLOCKED event received but blockedId is empty")
        }
    }

    // Mirror of handleUserBlocked, reading the same blockedId field.
    private fun handleUserUnblocked(data: JSONObject) {
        val blockedId = data.optString("blockedId", "")
        if (blockedId.isNotEmpty()) {
            scopeHolder.scope.launch {
                contactRepository.markUnblocked(blockedId)
            }
        } else {
            Log2.warn("SocketEventHandler: USER_UNBLOCKED event received but blockedId is empty")
        }
    }

    // Builds the full device list for MyFullDevicesCache, preferring the typed DTO and parsing the
    // raw JSON by hand when the DTO is missing or empty.
    private fun handleMyFullDevicesAck(data: JSONObject) {
        val parsedDto = try {
            Json { ignoreUnknownKeys = true }
                    .decodeFromString(GetMyFullDevicesAckDto.serializer(), data.toString())
        } catch (e: Exception) {
            Log2.error("${e.printStackTrace()}")
            null
        }
        val devicesFromDto = parsedDto?.data?.devices?.map { device ->
            AuthEntity.Session(
                    deviceId = device.deviceId,
                    platform = device.platform,
                    os = device.os,
                    osVersion = device.osVersion,
                    screenResolution = device.screenResolution,
                    appVersion = device.appVersion,
                    lastActivity = device.lastActivity,
                    location = device.location?.let { AuthEntity.SessionLocation(country = it.country, city = it.city, ipAddress = it.ipAddress) }
            )
        }
        // Raw devices may sit under data.devices or at the top level.
        val devicesArr = data.optJSONObject("data")?.optJSONArray("devices") ?: data.optJSONArray("devices")
        // Example: a DTO with two devices is used as is; an empty DTO list plus a raw array of two
        // entries uses the raw entries; an empty DTO list with no raw array sets the cache to an
        // empty list; a failed DTO with no raw array logs and returns without touching the cache.
        val devices = when {
            !devicesFromDto.isNullOrEmpty() -> devicesFromDto
            devicesArr != null -> {
                val fallback = ArrayList<AuthEntity.Session>()
                for (i in 0 until devicesArr.length()) {
                    val item = devicesArr.optJSONObject(i)
                    // Plain string entries are accepted as bare device IDs with every other field
                    // null; blank strings are skipped.
                    if (item == null) {
                        val deviceId = devicesArr.optString(i)
                        if (deviceId.isNotBlank()) {
                            fallback.add(
                                    AuthEntity.Session(
                                            deviceId = deviceId,
                                            platform = null,
                                            os = null,
                                            osVersion = null,
                                            screenResolution = null,
                                            appVersion = null
                                    )
                            )
                        }
                        continue
                    }
                    // Read from `deviceId`, fall back to `id`.
                    val deviceId = item.optString("deviceId", "").ifBlank { item.optString("id", "") }
                    if (deviceId.isBlank()) continue
                    // lastActivity accepts a number or a numeric string; zero, negative or
                    // unparsable values become null. Example: "250" gives 250, 0 gives null.
                    val lastActivity =
                            when {
                                !item.has("lastActivity") || item.isNull("lastActivity") -> null
                                else -> when (val v = item.opt("lastActivity")) {
                                    is Number -> v.toLong().takeIf { it > 0L }
                                    is String -> v.toLongOrNull()?.takeIf { it > 0L }
                                    else -> null
                                }
                            }
                    val locObj = item.optJSONObject("location")
                    // Blank text fields are stored as null rather than as empty strings, and
                    // location is present only when a location object exists.
                    fallback.add(
                            AuthEntity.Session(
                                    deviceId = deviceId,
                                    platform = item.optString("platform", "").takeIf { it.isNotBlank() },
                                    os = item.optString("os", "").takeIf { it.isNotBlank() },
                                    osVersion = item.optString("osVersion", "").takeIf { it.isNotBlank() },
                                    screenResolution = item.optString("screenResolution", "").takeIf { it.isNotBlank() },
                                    appVersion = item.optString("appVersion", "").takeIf { it.isNotBlank() },
                                    lastActivity = lastActivity,
                                    location = locObj?.let { loc ->
                                        AuthEntity.SessionLocation(
                                                country = loc.optString("country", "").takeIf { it.isNotBlank() },
                                                city = loc.optString("city", "").takeIf { it.isNotBlank() },
                                                ipAddress = loc.optString("ipAddress", "").takeIf { it.isNotBlank() }
                                        )
                                    }
                            )
                    )
                }
                fallback
            }
            else -> devicesFromDto
        } ?: run {
            Log2.warn("SocketEventHandler: GET_MY_FULL_DEVICES_ACK could not be parsed json=$data")
            return
        }
        // The list is replaced before the version is bumped, so observers of version see the new
        // list and a change even when its content is equal.
        MyFullDevicesCache.devices.value = devices
        MyFullDevicesCache.version.value = MyFullDevicesCache.version.value + 1L
        Log2.info("SocketEventHandler: Seeded MyFullDevicesCache with ${devices.size} device(s)")
        onMyFullDevicesUpdated()
    }

    // ── Session & state ───────────────────────────────────────────────────────

    fun onDisconnected() {
        // The message handler is told first, with its own current epoch, then the bootstrap sender
        // loses its socket and heartbeats stop before the shared state is reset.
        chatSyncHandler.handleDisconnect(chatSyncHandler.epoch.get(), "disconnected")
        deviceBootstrapSender.socket = null
        heartbeatManager.stop()
        // Invalidate any in-flight device sync coroutines that started for the previous connection.
        synchronized(stateLock) {
            // Same reset as a server cancellation, so every coroutine stamped with the previous
            // epoch becomes stale.
            epochCounter.incrementAndGet()
            bootstrapBatchSender.generation.incrementAndGet()
            bootstrapBatchSender.pendingAck.getAndSet(null)?.completeExceptionally(
                    CancellationException("bootstrap transfer cancelled")
            )
            activeBootstrapSession.set(null)
            // Here the callback runs before jobs are cancelled, unlike in
            // handleBootstrapCancelled.
            onBootstrapCancelled()
            activeJobs.values.forEach { it.cancel() }
            activeJobs.clear()
            pendingSessionRequests.clear()
            handledDeviceIds.clear()
        }
        // The pending flag is reset so the next connection starts with no device refresh marked as
        // pending.
        devicesRefreshPending.set(false)
        // cancelChildren stops every coroutine launched on the scope, including pending database
        // writes and sequence saves, while leaving the SupervisorJob active for later launches.
        scopeHolder.job.cancelChildren()
        // Fail any in-flight call requests.
        val callSource = torleRoServiceProvider() as? CallSocketDataSource
        if (callSource != null) {
            callSource.requestTracker.pendingRequests.failAll(Exception("Socket disconnected"))
            Log2.warn("CallEventHandler: Socket disconnected, failed all pending requests")
        }
    }

    /**
     * Stores [holder] as the active bootstrap session and reports the accepted session, unless
     * the epoch already moved on.
     */
    fun completeRequest(
            epoch: Int,
            sessionId: String,
            targetDeviceId: String,
            holder: DeviceBootstrapSessionHolder?,
    ): Boolean {
        // The lock pairs with the epoch bumps, so a stale completion cannot be stored after a
        // reset; a null holder keeps the previously stored session, but acceptance is still
        // reported.
        synchronized(stateLock) {
            if (epochCounter.get() == epoch) {
                if (holder != null) {
                    activeBootstrapSession.set(holder)
                }
                onBootstrapSessionAccepted(sessionId, targetDeviceId)
                return true
            }
        }
        return false
    }

    // Decides whose device list changed: a peer's change requests GET_USER_DEVICES for that user,
    // while the own user or a missing userId requests GET_MY_DEVICES. Example: userId "u2" with
    // own ID "u1" asks for u2's devices; "u1" or no userId asks for this account's list.
    private fun handleUserDevicesChanged(data: JSONObject) {
        // A nested data.userId wins over a top-level userId; blank values count as missing.
        val nestedUserId = data.optJSONObject("data")?.optString("userId", "")?.takeIf { it.isNotBlank() }
        val userId = nestedUserId ?: data.optString("userId", "").takeIf { it.isNotBlank() } ?: ""
        // The own ID is read from getSecondaryToken; a null result becomes empty, and then every
        // non-blank userId is treated as a peer.
        val selfUserId = localDataSource.getSecondaryToken() ?: ""
        if (userId.isNotBlank() && userId != selfUserId) {
            Log2.info("SocketEventHandler: USER_DEVICES_CHANGED for peer ($userId); requesting GET_USER_DEVICES")
            // pendingUserId holds one user; a second change before the answer overwrites it.
            PeerDeviceLookup.pendingUserId.set(userId)
            emitEvent(
                    SocketEventType.GET_USER_DEVICES,
                    Json { ignoreUnknownKeys = true }
                            .encodeToString(GetUserDevicesRequest.serializer(), GetUserDevicesRequest(userId)),
            )
            return
        }
        if (userId.isBlank()) {
            Log2.warn("SocketEventHandler: USER_DEVICES_CHANGED missing userId; falling back to GET_MY_DEVICES")
        } else {
            Log2.info("SocketEventHandler: USER_DEVICES_CHANGED for self ($userId); requesting GET_MY_DEVICES")
        }
        // The flag is raised before the emit, so it is already set if the ack arrives quickly;
        // handleGetMyDevicesAck and onDisconnected clear it.
        devicesRefreshPending.set(true)
        emitEvent(SocketEventType.GET_MY_DEVICES, "{}")
    }

    // Replaces the known device set with the server's list, clears the pending flag and pushes the
    // list into myDevicesCache on the IO scope. A parse failure returns early and leaves the set,
    // the flag and the cache as they were.
    private fun handleGetMyDevicesAck(data: JSONObject) {
        val parsed = try {
            Json { ignoreUnknownKeys = true }
                    .decodeFromString(GetMyDevicesAckDto.serializer(), data.toString())
        } catch (e: Exception) {
            Log2.error("${e.printStackTrace()}")
            null
        }
        if (parsed == null) {
            Log2.warn("SocketEventHandler: GET_MY_DEVICES_ACK could not be parsed")
            return
        }
        val newDeviceIds = parsed.data.devices

        // Replace knownDeviceIds with the fresh list.
        val prevDeviceIds = knownDeviceIds.toSet()
        // The set is cleared then refilled, so an ID missing from the new list is dropped from it.
        knownDeviceIds.clear()
        knownDeviceIds.addAll(newDeviceIds)

        // New entries not present before this ack.
        val diff = newDeviceIds.filter { it !in prevDeviceIds }

        devicesRefreshPending.getAndSet(false)
        scopeHolder.scope.launch {
            // The cache update is launched, so it can finish after this method returns.
            myDevicesCache.update(newDeviceIds)
        }
    }

    // Turns USER_SYNC_CONTACTS entries into Contact rows and hands them to the repository in one
    // call. Each contact ID is the SHA-256 hex digest (64 characters) of the normalized, valid
    // phone number, or contactUserId when no valid phone exists. A missing contacts array or a
    // non-object entry throws JSONException, which dispatchMessage catches, so no contact from
    // that event is stored.
    @Throws(JSONException::class, NoSuchAlgorithmException::class)
    private fun handleUserSyncContacts(data: JSONObject) {
        val contacts = data.getJSONArray("contacts")
        val count = contacts.length()
        Log2.info("SocketEventHandler: ← USER_SYNC_CONTACTS received with $count contact(s)")
        val appContacts = ArrayList<Contact>()
        for (i in 0 until count) {
            val obj = contacts.getJSONObject(i)
            val contactPhone = obj.optString("contactPhone", "")
            val contactUserId = obj.optString("contactUserId", "")
            val displayName = obj.optString("contactDisplayName", "")
            val directChatId = obj.optString("directChatId", "")
            val rawPhone = contactPhone.takeIf { it.isNotBlank() }
            // Normalized phone number, or null when it cannot be validated.
            val phone = if (rawPhone != null) {
                // If normalizing throws, the raw number is kept and still has to pass
                // isValidPhoneNumber; a number failing validation becomes null. A blank
                // contactPhone gives null without calling either function.
                runCatching { normalizePhoneNumber(rawPhone) }
                        .getOrDefault(rawPhone)
                        ?.takeIf { isValidPhoneNumber(it) }
            } else {
                null
            }
            Log2.info("SocketEventHandler: USER_SYNC_CONTACTS[$i] {userId=$contactUserId, displayName='$displayName', mobile=$phone (raw=$contactPhone), directChatId=$directChatId}")
            // Example: with no valid phone, contactId equals contactUserId, which may itself be
            // empty.
            val contactId = if (!phone.isNullOrBlank()) {
                MessageDigest.getInstance("SHA-256")
                        .digest(phone.toByteArray())
                        .joinToString("") { "%02x".format(it) }
            } else {
                contactUserId
            }
            // The stored phone is the normalized number when valid, else the raw non-blank number,
            // so an invalid number is still kept even though it does not set the ID.
            appContacts.add(
                    Contact(
                            contactId,
                            contactUserId,
                            displayName,
                            phone ?: contactPhone.takeIf { it.isNotBlank() },
                            null,
                            directChatId,
                            "OFFLINE",
                            false,
                            true
                    )
            )
        }
        // An empty contacts array makes no repository call at all.
        if (appContacts.isNotEmpty()) {
            scopeHolder.scope.launch {
                contactRepository.syncContacts(appContacts)
            }
        }
    }
}
