/*
 * Holds the app's single socket connection and wires it to helper objects: a lifecycle manager for
 * connecting and reconnecting, a message sender, an outbound queue, and an event handler that
 * sorts incoming events into typed shared flows. The helpers get no reference to this class. They
 * receive lambdas that read shared state (connection status, open chat, last app state, heartbeat
 * timestamps, pending acks) and call back into the emit methods here. Outgoing group traffic
 * always passes through emitGroupEvent, which checks an allow-list and converts maps to JSON.
 * Group queries are registered in GroupQueryRegistry before the emit and then awaited. Group
 * receipts are batched per group and flushed in background jobs, and resetForLogout clears all of
 * this runtime state.
 */
package app.socket

import socket.DeviceBootstrapBatchSender
import socket.SocketEventHandler

import app.messaging.HeartbeatManager
import app.audio.NotificationSoundPlayer
import app.chat.status.ConnectedStatus
import app.chat.status.ErrorStatus
import app.chat.sync.MessageRepository as SyncMessageRepository
import app.config.LogLevel2
import app.config.LogRegistry
import database.AttachmentDataBase
import app.chat.flow.ChatListDao
import database.ChatMessageDao
import app.chat.sync.ChatRepository2
import database.ContactDataBase
import app.chat.sync.MessageRepository
import app.sync.MyDevicesCache
import events.SocketEventType
import json.MessageJson
import json.MessageJsonArray
import datasource.UserLocalDataSource
import app.files.AppForegroundState
import app.files.ClockUtil
import app.chat.status.MessageStatus
import app.telemetry.NetworkMonitor
import dataModel.DeviceBootstrapSyncState
import dataModel.PinnedDirectMessageEvent
import dataModel.UnpinnedDirectMessageEvent
import app.chat.status.TypingMessageType
import repository.TorleRoService
import socket.Store
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.transformLatest
import dataModel.GroupKeyQuery
import dataModel.GroupSocketQueryResult
import dataModel.Message
import dataSource.socket.models.AppStateData
import dataSource.socket.models.IdentifyData
import useCase.AuthUseCase
import useCase.BlockUserUseCase
import useCase.ContactSyncSocketDiag
import useCase.RefreshGroupCryptoOnRosterChangeUseCase
import useCase.SyncGroupOnOpenUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.CallRepository
import repository.ChatNotificationHandler
import repository.ChatRepository
import repository.ContactRepository
import repository.GroupDevicesRepository
import repository.GroupFenceRepository
import repository.GroupRepository
import repository.SignalRepository
import signal.SignalManager
import signal.toSignalDeviceId
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Event-dispatcher socket manager — single Socket.IO connection.
 *
 * Transport + event dispatch, state flows, and lifecycle. Message I/O goes through [SocketMessageSender].
 */
class ChatSocketDataSourceImpl(
    private val signalManager: SignalManager,
    private val signalRepository: SignalRepository,
    private val localDataSource: UserLocalDataSource,
    private val messageDataBase: MessageRepository,
    chatDataBase: ChatRepository2,
    chatListDataBase: ChatListDao,
    pinnedMessageDataBase: ChatMessageDao,
    contactDataBase: ContactDataBase,
    attachmentDataBase: AttachmentDataBase,
    private val contactRepository: ContactRepository,
    private val groupRepository: GroupRepository,
    private val groupFenceRepository: GroupFenceRepository,
    private val groupDevicesRepository: GroupDevicesRepository,
    myDevicesCache: MyDevicesCache,
    notificationSoundPlayer: NotificationSoundPlayer,
    private val chatNotificationHandler: ChatNotificationHandler,
    private val authUseCase: AuthUseCase,
    internal val blockUserUseCase: BlockUserUseCase
) : ChatSocketDataSource,
    KoinComponent {

    /** Last app state emitted with [SocketEventType.APP_STATE]. */
    @Volatile
    internal var lastAppState: String? = null

    /** Set when [emitAppState] skipped emit while the socket was not ready. */
    @Volatile
    var appStatePending: Boolean = false
        /**
         * Only emitAppState writes this flag. It is set when the socket is not ready and cleared
         * on any emit or duplicate skip. The init collector re-emits once the status turns
         * ConnectedStatus, and the lifecycle manager reads the flag through a lambda.
         */
        private set

    /**
     * Each queuePendingReceipts call for delivered receipts cancels this job and launches a new
     * flush in its place; readFlushJob below does the same for read receipts.
     */
    private var deliveredFlushJob: Job? = null
    private var readFlushJob: Job? = null
    /** The liveness store a pong marks alive; nothing sets one in this build. */
    private var eventListener: Store? = null

    /** Chat currently open; its incoming messages are acknowledged as read. */
    var activeChatId: String? = null
        /**
         * The lifecycle manager and event handler read this through lambdas, and deliverMessages
         * uses it to choose read receipts over delivery receipts. resetForLogout and
         * sendChatMessage set it back to null.
         */
        internal set

    /**
     * Shared heartbeat state. The event handler stamps lastAckMillis with the current time on each
     * ack, and the lifecycle manager resets it to 0. With a 30,000 ms interval the watchdog's dead
     * threshold is 90,000 ms.
     */
    private val heartbeatConfig = HeartbeatManager().apply {
        intervalMs = 30_000L
    }
    /**
     * resetForLogout cancels its expiry jobs and empties its online and typing maps.
     */
    internal val presenceTracker = TypingPresenceStore()
    /**
     * Starts at ErrorStatus, so the socket counts as not connected until the lifecycle manager
     * reports otherwise. The sender and handler read it through lambdas, and the init collector
     * watches it.
     */
    internal val connectionState = MutableStateFlow<Any>(ErrorStatus)
    /**
     * These event flows have no replay. tryEmit never suspends: when collectors fall behind and
     * the extra buffer is full, DROP_OLDEST discards the oldest buffered event. With no
     * collectors, an emitted event is simply lost.
     */
    internal val chatEvents = MutableSharedFlow<Any>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Group events get a buffer of 16, twice the default used for chat events.
     */
    internal val groupEvents = MutableSharedFlow<Any>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    internal val readReceiptEvents = MutableSharedFlow<Any>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Delivery events get the largest buffer of the per-feature flows, 32, before the oldest is
     * dropped.
     */
    internal val deliveryEvents = MutableSharedFlow<Any>(
        extraBufferCapacity = 32,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * replay = 1 means a collector that subscribes late still receives the most recent sync event.
     */
    internal val syncEvents = MutableSharedFlow<Any>(
        replay = 1,
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val typingEvents = MutableSharedFlow<Any>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val presenceEvents = MutableSharedFlow<Any>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    internal val callEvents = MutableSharedFlow<Any>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    internal val notificationEvents = MutableSharedFlow<Any>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    internal val contactEvents = MutableSharedFlow<Any>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    internal val myDevicesChanged = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Public, with the largest buffer (64). The handler pushes errors here with tryEmit.
     */
    val errorEvents = MutableSharedFlow<Any>(
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Shared with the event handler, which reads it through one lambda and clears it through
     * another.
     */
    internal val pendingAcks = ConcurrentHashMap<String, MutableSet<String>>()
    /**
     * The sender and handler read the current value through lambdas. resetForLogout replaces it
     * with a fresh default instance.
     */
    val bootstrapSyncState = MutableStateFlow(DeviceBootstrapSyncState())

    /** The logout handler the app shell binds (AppViewModel: a [BootstrapStateDelegate] over it). */
    var syncTracker: ChatDataSource? = null

    /** Title of the open group chat and whether the open chat is a group; nothing in the socket layer sets them yet. */
    override val activeGroupChatTitle = MutableStateFlow<String?>(null)
    override var isCurrentGroupContext: Boolean = false

    /** The device bootstrap sender built in init. */
    lateinit var chatSyncManager: DeviceBootstrapBatchSender
        private set

    private val chatStore: SyncMessageRepository by inject()
    private val preferenceStore: UserLocalDataSource by inject()
    private val localRepository: ChatRepository by inject()

    /**
     * The SupervisorJob keeps one failing flush or collector from cancelling the other coroutines
     * in this scope. Dispatchers.IO runs them off the main thread.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Serializes emitAppState, so the foreground check, the readiness check and the updates to
     * lastAppState and appStatePending happen as one step per call.
     */
    private val stateMutex = Mutex()

    /**
     * Assigned in init. emitAppState and resetForLogout still check isInitialized before touching
     * these.
     */
    internal lateinit var lifecycleManager: SocketLifecycleManager
    internal lateinit var messageSender: SocketMessageSender
    internal lateinit var outboundQueue: OutboundMessageQueue
    internal lateinit var socketEventHandler: SocketEventHandler

    /**
     * The lambdas below capture this instance and read its fields lazily when invoked, not at
     * construction. Property initializers run in declaration order, so the receipt maps and
     * flushMutex declared after this block exist only once it has finished.
     */
    init {
        // One config instance is shared by the lifecycle manager and the event handler.
        val socketConfig = SocketConfig(localDataSource)

        // Lambdas given to the lifecycle manager: publish status, identify on open, emit raw
        // events, zero lastAckMillis, read the interval, force an app-state emit, and log out on a
        // terminal auth failure. Zeroing the ack puts the watchdog back on its grace-window path. The forced
        // emit re-sends the state even when it is unchanged.
        lifecycleManager = SocketLifecycleManager(
            socketConfig,
            localDataSource,
            { status -> connectionState.value = status },
            // The socket is open: IDENTIFY names the last device event and chat-state cursor held here and the app
            // state; its ack (SocketEventHandler) replays what this device missed and starts the heartbeat.
            { scope.launch { emitSocketEvent(SocketEventType.IDENTIFY, Json { encodeDefaults = true }.encodeToString(IdentifyData(
                socketEventHandler.lastDeviceEventSeq.get(), if (AppForegroundState.isForeground()) "foreground" else "background",
                chatDataBase.chatStatesUpdatedAfterMs()))) } },
            { type, json -> socketEventHandler.handleMessage(type, json) },
            { heartbeatConfig.lastAckTime = 0L },
            // A HEARTBEAT_ACK: the ack time the heartbeat loop and the alarm watchdog measure from.
            { heartbeatConfig.lastAckTime = System.currentTimeMillis() },
            { _ -> socketEventHandler.identifyHandler.refreshAccessToken(null) },
            // A terminal auth failure (refreshAndRetry: "logout") runs the logout handler the app
            // shell bound as syncTracker.
            { scope.launch { syncTracker?.refreshChats(false) } }
        )

        // The sender reads the socket and status lazily. Its group device and key lookups go
        // through fetchGroupDevices and fetchGroupKeys, which await GroupQueryRegistry replies.
        messageSender = SocketMessageSender(
            signalManager,
            signalRepository,
            messageDataBase,
            chatDataBase,
            localDataSource,
            groupFenceRepository,
            groupDevicesRepository,
            { lifecycleManager.socket },
            { connectionState.value },
            { event, args -> lifecycleManager.socket?.let { emitSocketEvent(event, *args); true } ?: false },
            { groupId -> fetchGroupDevices(groupId) },
            { groupId, queries -> fetchGroupKeys(groupId, queries) },
            { bootstrapSyncState.value }
        )

        // The queue treats reconnectEnabled as its readiness test and hands batches of stored
        // messages to deliverMessages for acknowledgement.
        outboundQueue = OutboundMessageQueue(
            messageDataBase,
            scope,
            { lifecycleManager.reconnectEnabled },
            { batch -> deliverMessages(batch) }
        )
        outboundQueue.sendAction = { message, receiverId, files, isForward ->
            messageSender.sendMessage(message, files, isForward, receiverId)
        }

        // Readiness here means reconnectEnabled, the same test runAlarmWatchdog and emitAppState
        // use.
        val isSocketReady = { lifecycleManager.reconnectEnabled }
        chatSyncManager = DeviceBootstrapBatchSender(
            chatDataBase,
            messageDataBase,
            localDataSource,
            chatListDataBase,
            { userId, deviceId, text -> messageSender.encryptForDevice(userId, deviceId, text) },
            { userId, deviceId, text -> runCatching { signalManager.decrypt(userId, deviceId.toSignalDeviceId(), text) }.getOrNull() },
            // The transfer finished: the overlay goes, unless it shows another session by now.
            { _, sessionId -> bootstrapSyncState.update { if (it.sessionId == null || it.sessionId == sessionId) DeviceBootstrapSyncState() else it } },
            { event, json -> emitSocketEvent(event, json) }
        )

        // Receipt lambdas differ only in the read flag: one always queues delivered (false), one
        // always read (true), one passes the caller's choice. Notification and contact events are
        // emitted as event-to-payload pairs. Other event kinds go into their own flows with
        // tryEmit.
        socketEventHandler = SocketEventHandler(
            signalManager,
            localDataSource,
            heartbeatConfig,
            socketConfig,
            authUseCase,
            blockUserUseCase,
            eventListener,
            messageDataBase,
            chatDataBase,
            chatListDataBase,
            pinnedMessageDataBase,
            contactDataBase,
            attachmentDataBase,
            contactRepository,
            groupRepository,
            myDevicesCache,
            // Each lambda is passed by name to the parameter whose job it is (where SocketEventHandler
            // calls it); the ones SocketEventHandler never calls keep their places.
            emitter = { event, json -> emitSocketEvent(event, json) },
            // Ping / pong (PingHandler, PongHandler): the heartbeat is acked.
            onUserEvent = { heartbeatConfig.lastAckTime = System.currentTimeMillis() },
            messageNotifier = { chatId, isTyping, messageType, senderId -> onTyping(chatId, isTyping, messageType, senderId) },
            messageEmitter = { event, payload -> emitGroupEvent(event, payload) },
            // A peer's new or removed picture: its cached picture goes, then the pages hear of it (ProfilePictureUpdateJob).
            profilePictureUpdater = { userId -> scope.launch { ProfilePictureUpdateJob(userId, this@ChatSocketDataSourceImpl)() } },
            // PresenceEventHandler's onUserPresence, onChatJoinAck, onUserPresenceUpdate, onGroupPresence.
            presenceSink = { event -> groupEvents.tryEmit(event) },
            userPresenceSink = { event -> syncEvents.tryEmit(event) },
            contactsPresenceSink = { event -> readReceiptEvents.tryEmit(event) },
            presenceStatusSink = { event -> deliveryEvents.tryEmit(event) },
            onSyncEvent = { getKoin().getOrNull<SyncGroupOnOpenUseCase>() },
            onDevicesSeeded = { lifecycleManager.socket },
            // Another device accepted a bootstrap session: the sync overlay shows it.
            sessionAcceptor = { sessionId, targetDeviceId -> bootstrapSyncState.value = DeviceBootstrapSyncState(true, sessionId, targetDeviceId) },
            // Bootstrap cancelled or socket gone: the overlay is taken down.
            onBootstrapReset = { bootstrapSyncState.value = DeviceBootstrapSyncState() },
            bootstrapState = chatSyncManager,
            callServiceProvider = { getKoin().getOrNull<TorleRoService>() },
            notificationSoundPlayer = notificationSoundPlayer,
            chatNotificationHandler = chatNotificationHandler,
            chatsChangedListener = { lifecycleManager.reconnectEnabled },
            deliverMessages = { batch -> deliverMessages(batch) },
            messageDispatchQueue = { source -> emitAppState(source, null, false) },
            // The heartbeat loop's timeout (no HEARTBEAT_ACK in three intervals): reconnect.
            identifyListener = { lifecycleManager.forceReconnect2() },
            // A successful IDENTIFY_ACK (IdentifyAckHandlerJob's steps; IDENTIFY itself carries the app state): the stored seen
            // acks a drop or a kill kept from going out are queued again, then the blocked users are fetched and stored.
            onIdentifySuccess = { scope.launch { messageSender.syncPendingSeenMessages(); blockUserUseCase.syncBlockedUsers("identify_ack") } },
            chatUpdateListener = { event -> typingEvents.tryEmit(event) },
            groupUpdateListener = { event -> presenceEvents.tryEmit(event) },
            groupFenceRepository = groupFenceRepository,
            groupDevicesRepository = groupDevicesRepository,
            onGroupEvent = { getKoin().getOrNull<RefreshGroupCryptoOnRosterChangeUseCase>() },
            presenceHandler = { pendingAcks },
            groupKeyCache = { groupId -> fetchGroupFence(groupId) },
            groupEmitter = { groupId, messageIds -> queuePendingReceipts(groupId, messageIds, true) },
            groupAckEmitter = { event, payload -> notificationEvents.tryEmit(event to payload) },
            groupSyncState = { groupId, messageIds, read -> queuePendingReceipts(groupId, messageIds, read) },
            messageSyncState = { isSocketReady() },
            messageEventListener = { event -> callEvents.tryEmit(event) },
            syncStarter = { event, payload -> contactEvents.tryEmit(event to payload) },
            // A pinned / unpinned direct message goes to the flow its screen collects.
            onPresenceEvent = { chatId, messageId -> notificationEvents.tryEmit(PinnedDirectMessageEvent(chatId, messageId)) },
            onContactEvent = { chatId, messageId -> contactEvents.tryEmit(UnpinnedDirectMessageEvent(chatId, messageId)) },
            localRepository = localRepository,
            currentChatId = { activeChatId },
            callRepositoryProvider = { getKoin().getOrNull<CallRepository>() },
            onIncomingMessage = { chatId, senderId -> notificationEvents.tryEmit(chatId to senderId) },
            onSendAck = { clientMessageId -> outboundQueue.pendingAcks[clientMessageId]?.complete(AckResult.ACKED) },
            // The session ended on the server: the logout handler the app shell bound, as on a terminal auth failure.
            onSessionEnded = { scope.launch { syncTracker?.refreshChats(false) } },
            onMyDevicesChanged = { myDevicesChanged.tryEmit(Unit) },
        )

        // StateFlow only delivers changed values, so this fires on transitions. The initial
        // ErrorStatus never matches ConnectedStatus. A connect that finds an app state pending
        // forces it out with source "pending_flush".
        scope.launch {
            connectionState.collect { status ->
                if (status == ConnectedStatus && appStatePending) {
                    emitAppState("pending_flush", null, true)
                }
            }
        }

        // Later foreground changes reach the server as the app state ("lifecycle"); a background only once it has
        // lasted ForegroundDebounce's 700 ms grace.
        scope.launch {
            AppForegroundState.isAppInForeground.drop(1)
                .transformLatest { ForegroundDebounce()(this, it) }
                .collect { emitAppState("lifecycle", it, it) }
        }
    }

    /** groupId → messageIds pending GROUP_MESSAGE_DELIVERED flush */
    private val pendingDeliveredIds = ConcurrentHashMap<String, MutableSet<String>>()

    /** groupId → messageIds pending GROUP_MESSAGE_READ flush */
    private val pendingReadIds = ConcurrentHashMap<String, MutableSet<String>>()

    /** Serializes [flushPendingReceipts] — concurrent callers can partial-clear and reorder ids */
    private val flushMutex = Mutex()

    /** Sends the queued group receipts in batches; batches that fail to emit are queued again. */
    private suspend fun flushPendingReceipts(read: Boolean) {
        // The snapshot removes each set from the map and copies it to a list. Ids queued while this
        // loop runs go into fresh sets and wait for the next flush.
        flushMutex.withLock {
            val pending = if (read) pendingReadIds else pendingDeliveredIds
            val event = if (read) SocketEventType.GROUP_MESSAGE_READ else SocketEventType.GROUP_MESSAGE_DELIVERED
            val snapshot = pending.keys.toList().associateWith { pending.remove(it)?.toList().orEmpty() }
            for ((groupId, ids) in snapshot) {
                // normalizeIds dedupes first, then batches of 15 are sent as separate events. For
                // example, 32 unique ids become batches of 15, 15 and 2.
                for (batch in normalizeIds(ids).chunked(15)) {
                    if (batch.isNotEmpty() &&
                        !emitGroupEvent(event, mapOf("groupId" to groupId, "messageIds" to batch))
                    ) {
                        logIfEnabled(LogLevel2.Warn,
                            "ChatSocketDataSourceImpl: ${event.eventName} failed — requeue groupId=$groupId" +
                                " count=${batch.size}"
                        )
                        // A failed batch is put back in the live map, not the snapshot, so this
                        // flush does not retry it. It is sent by the flush that the next
                        // queuePendingReceipts call launches.
                        pending.getOrPut(groupId) { ConcurrentHashMap.newKeySet() }.addAll(batch)
                    }
                }
            }
        }
    }

    /**
     * Health check run on foreground and out-of-process wakes: recovers a stale auth recovery,
     * a socket that is not ready, or a heartbeat whose ACKs stopped arriving.
     */
    override fun runAlarmWatchdog() {
        // The checks run in a fixed order and the first match returns: in-flight reconnect, socket
        // not ready, heartbeat never acked, ack too old. For example, a reconnect job aged 50,000
        // ms is restarted with attempts reset, while one aged 30,000 ms is left alone.
        val rj = lifecycleManager.reconnectJob
        if (rj?.isActive == true) {
            val ageMs = lifecycleManager.authRecoveryAgeMillis
            if (ageMs >= 45_000L) {
                logIfEnabled(LogLevel2.Warn,
                    "AlarmWatchdog: auth recovery stale (age=${ageMs}ms) — cancel + reconnectNow " +
                        "on foreground/health check"
                )
                lifecycleManager.reconnectNow2("stale_auth_recovery", force = true)
            } else {
                logIfEnabled(LogLevel2.Info,
                   "AlarmWatchdog: auth recovery in flight (age=${ageMs}ms) — waiting"
                )
            }
            return
        }
        // reconnectNow is called with false here, unlike the stale-recovery case above, which
        // resets the attempt count.
        if (!lifecycleManager.reconnectEnabled) {
            logIfEnabled(LogLevel2.Warn,
                "AlarmWatchdog: socket not ready (status disconnected/error/connecting) — " +
                    "reconnectNow on health/foreground check"
            )
            lifecycleManager.reconnectNow2("not_ready", false)
            return
        }
        val lastAck = heartbeatConfig.lastAckTime
        // Zero means no ack since the lifecycle manager last reset it. Age is then measured from
        // lifecycleManager.lastEventMillis instead of from an ack.
        if (lastAck == 0L) {
            // No ACK recorded yet — the heartbeat may not have started; allow a grace window first.
            val sinceStart = System.currentTimeMillis() - lifecycleManager.lastEventMillis
            val graceMs = 25_000L
            // For example, 10,000 ms since the last event only logs and skips, while 30,000 ms
            // exceeds the 25,000 ms grace and triggers reconnectNow.
            if (sinceStart >= graceMs) {
                logIfEnabled(LogLevel2.Warn,
                    "AlarmWatchdog: socket ready but heartbeat never started after ${sinceStart}ms — reconnectNow"
                )
                lifecycleManager.reconnectNow2("no_heartbeat", false)
            } else {
                logIfEnabled(LogLevel2.Info,
                    "AlarmWatchdog: socket ready but heartbeat pending (IDENTIFY window $sinceStart" +
                        "ms < ${graceMs}ms) — skip"
                )
            }
            return
        }
        val sinceAck = System.currentTimeMillis() - lastAck
        // With the 30,000 ms interval the threshold is 90,000 ms. An ack 95,000 ms old forces a
        // reconnect; one exactly 90,000 ms old does not, because the comparison is strict.
        val deadThresholdMs = heartbeatConfig.intervalMs * 3 // 3× heartbeat interval ≈ dead
        if (sinceAck > deadThresholdMs) {
            logIfEnabled(LogLevel2.Warn,
                "AlarmWatchdog: ${sinceAck}ms since last HEARTBEAT_ACK exceeds ${deadThresholdMs}ms threshold — forcing reconnect from out-of-process wake"
            )
            lifecycleManager.forceReconnect2()
            return
        }
        // On a healthy socket, ConnectedStatus is handed to the lifecycle manager's
        // teardownCallback before the healthy log line.
        if (lifecycleManager.reconnectEnabled) {
            lifecycleManager.teardownCallback(ConnectedStatus)
        }
        logIfEnabled(LogLevel2.Info,
            "AlarmWatchdog: socket healthy (${sinceAck}ms since last ACK, threshold=${deadThresholdMs}ms)"
        )
    }

    /**
     * Emits the current foreground/background state. [foreground] drops the call when it no longer
     * matches the actual state; [force] re-emits an unchanged state.
     */
    override suspend fun emitAppState(
        source: String,
        foreground: Boolean?,
        force: Boolean
    ) {
        stateMutex.withLock {
            val isForeground = AppForegroundState.isForeground()
            // For example, a call expecting foreground = true while the app is in the background
            // returns here and leaves appStatePending unchanged. A null expectation skips this
            // check.
            if (foreground != null && foreground != isForeground) {
                logIfEnabled(LogLevel2.Info,
                    "app:state ignore stale ($source) expected=$foreground current=$isForeground"
                )
                return
            }
            // The socket is not ready, so the state is deferred instead of sent. The init
            // collector re-emits with force = true once the connection reports ConnectedStatus.
            if (!::lifecycleManager.isInitialized || !lifecycleManager.reconnectEnabled) {
                appStatePending = true
                logIfEnabled(LogLevel2.Info,
                    "app:state skipped ($source) socket not ready foreground=$isForeground pendingFlush=true"
                )
                return
            }
            val state = if (isForeground) "foreground" else "background"
            // Skipping a duplicate also clears the pending flag, since the server already holds
            // this state.
            if (!force && state == lastAppState) {
                logIfEnabled(LogLevel2.Info, "app:state skip duplicate $state ($source)")
                appStatePending = false
                return
            }
            lastAppState = state
            appStatePending = false
            logIfEnabled(LogLevel2.Info, "app:state emit ($source) appState=$state force=$force")
            val json = Json { ignoreUnknownKeys = true }
            // AppStateData is encoded to a JSON string, which emitSocketEvent sends as a single
            // string argument.
            emitSocketEvent(SocketEventType.APP_STATE, json.encodeToString(AppStateData(state)))
        }
    }

    /** Queues group receipts and (re)starts the flush job for the read or delivered queue. */
    override fun queuePendingReceipts(
        groupId: String,
        messageIds: List<String>,
        read: Boolean
    ) {
        // Input is trimmed and blanks are removed. For example, group " g1 " with ids [" a ", "",
        // "b"] queues ["a", "b"] under "g1", and a blank group or an empty result queues nothing.
        // The set absorbs duplicates.
        val id = groupId.trim()
        if (id.isBlank()) return
        val ids = messageIds.map { it.trim() }.filter { !it.isBlank() }
        if (ids.isEmpty()) return
        val pending = if (read) pendingReadIds else pendingDeliveredIds
        pending.getOrPut(id) { ConcurrentHashMap.newKeySet() }.addAll(ids)
        // The read and delivered queues have separate jobs, so restarting one never cancels the
        // other's flush.
        if (read) {
            readFlushJob?.cancel()
            readFlushJob = scope.launch { flushPendingReceipts(true) }
            return
        }
        deliveredFlushJob?.cancel()
        deliveredFlushJob = scope.launch { flushPendingReceipts(false) }
    }

    override suspend fun fetchGroupKeys(
        groupId: String,
        queries: List<GroupKeyQuery>
    ): GroupSocketQueryResult<*> {
        val id = groupId.trim()
        // A blank group id or an empty query list returns Failed without emitting. Each query
        // entry repeats the trimmed group id alongside its sender device and epoch.
        if (!id.isBlank() && queries.isNotEmpty()) {
            val pending = GroupQueryWaiters.addWaiter(GroupSocketOperation.KEYS_GET, id)
            val payload = mapOf(
                "queries" to queries.map { query ->
                    mapOf(
                        "groupId" to id,
                        "senderDeviceId" to query.senderDeviceId,
                        "epoch" to query.epoch
                    )
                }
            )
            // The pending entry exists before the emit. If the emit is refused or the socket is
            // down, the entry is removed and Failed is returned instead of awaiting a reply.
            if (!emitGroupEvent(SocketEventType.GROUP_KEYS_GET, payload)) {
                GroupQueryWaiters.removeWaiter(pending)
                return GroupSocketQueryResult.Failed
            }
            return GroupQueryWaiters.awaitResult(pending)
        }
        return GroupSocketQueryResult.Failed
    }

    /**
     * Same register, emit, await pattern as fetchGroupKeys, for a group's device list; a blank id
     * fails without emitting.
     */
    override suspend fun fetchGroupDevices(groupId: String): GroupSocketQueryResult<*> {
        val id = groupId.trim()
        if (id.isBlank()) {
            return GroupSocketQueryResult.Failed
        }
        val pending = GroupQueryWaiters.addWaiter(GroupSocketOperation.DEVICES_GET, id)
        if (!emitGroupEvent(SocketEventType.GROUP_DEVICES_GET, mapOf("groupId" to id))) {
            GroupQueryWaiters.removeWaiter(pending)
            return GroupSocketQueryResult.Failed
        }
        return GroupQueryWaiters.awaitResult(pending)
    }

    /**
     * Same register, emit, await pattern for the group fence query; a blank id fails without
     * emitting.
     */
    override suspend fun fetchGroupFence(groupId: String): GroupSocketQueryResult<*> {
        val id = groupId.trim()
        if (id.isBlank()) {
            return GroupSocketQueryResult.Failed
        }
        val pending = GroupQueryWaiters.addWaiter(GroupSocketOperation.FENCE, id)
        if (!emitGroupEvent(SocketEventType.GROUP_FENCE, mapOf("groupId" to id))) {
            GroupQueryWaiters.removeWaiter(pending)
            return GroupSocketQueryResult.Failed
        }
        return GroupQueryWaiters.awaitResult(pending)
    }

    /**
     * The order is: clear session fields, stop the lifecycle manager, unhook and drop the socket,
     * then clear the handler caches, the outbound queue and presence. Each helper is touched only
     * if already initialized.
     */
    override fun resetForLogout() {
        activeChatId = null
        bootstrapSyncState.value = DeviceBootstrapSyncState()
        if (::lifecycleManager.isInitialized) {
            val manager = lifecycleManager
            logIfEnabled(LogLevel2.Info,
                "SocketLifecycleManager: disconnectForLogout() — cancelling reconnect + tearing down"
            )
            NetworkMonitor.getMonitor().recordValue("auth", "logout")
            NetworkMonitor.getMonitor().setUser(null, null)
            // Retry and reconnect jobs are cancelled and nulled before reconnectEnabled is
            // cleared. After that, emitAppState defers and the watchdog reports not ready.
            manager.authRecoveryJob?.cancel()
            manager.authRecoveryJob = null
            manager.reconnectJob?.cancel()
            manager.reconnectJob = null
            manager.lastAttemptMillis = 0L
            manager.reconnectAttempts = 0
            manager.reconnectEnabled = false
            manager.teardownCallback(ErrorStatus)
            socketEventHandler.onDisconnected()
            val socket = manager.socket
            if (socket != null) {
                ContactSyncSocketDiag.noteListenerUnregister(
                    "*",
                    "SocketLifecycleManager.disconnectForLogout",
                    "off()+disconnect on logout"
                )
                // off() with no arguments removes every listener, so no incoming event is handled
                // while the socket disconnects.
                socket.off()
                socket.disconnect()
            }
            manager.socket = null
            manager.connectionKey = null
        }
        if (::socketEventHandler.isInitialized) {
            val handler = socketEventHandler
            // Resets the sequence counter and processed ids, and empties every per-group cache, so
            // no group sync state carries over to the next login.
            handler.lastDeviceEventSeq.set(0L)
            // This handler version keeps no processed-id set or per-group caches (fences and
            // devices live in their repositories); clearSessionState empties what it keeps.
            handler.clearSessionState()
        }
        if (::outboundQueue.isInitialized) {
            outboundQueue.clear()
        }
        deliveredFlushJob?.cancel()
        deliveredFlushJob = null
        readFlushJob?.cancel()
        readFlushJob = null
        pendingDeliveredIds.clear()
        pendingReadIds.clear()
        // Expiry jobs are cancelled before the map is cleared so none can fire against emptied
        // presence state.
        val expiryJobs = presenceTracker.jobsByKey
        for (job in expiryJobs.values) {
            job.cancel()
        }
        expiryJobs.clear()
        presenceTracker.typingStatusFlow.value = emptyMap()
        presenceTracker.typingSendersFlow.value = emptyMap()
        logIfEnabled(LogLevel2.Info, "ChatSocketDataSourceImpl: runtime state reset for logout")
    }

    /**
     * TYPING_START / TYPING_STOP of [senderId] in [chatId]. A start that no stop follows expires
     * after 5 s, longer than the 3 s at which a typing peer re-sends it (TypingController).
     */
    private fun onTyping(chatId: String, isTyping: Boolean, messageType: String?, senderId: String) {
        val key = "$chatId::$senderId"
        if (isTyping) {
            val type = TypingMessageType.entries.firstOrNull { it.name.equals(messageType, ignoreCase = true) } ?: TypingMessageType.TEXT
            presenceTracker.typingSendersFlow.update { it + (chatId to (it[chatId].orEmpty() + (senderId to type))) }
            presenceTracker.jobsByKey.put(key, presenceTracker.scope.launch {
                delay(5_000L)
                presenceTracker.removeTypingUser(chatId, senderId)
                presenceTracker.updateTypingStatus(chatId)
            })?.cancel()
        } else {
            presenceTracker.removeTypingUser(chatId, senderId)
        }
        presenceTracker.updateTypingStatus(chatId)
    }

    override suspend fun sendChatMessage(data: String, eventName: String, emitType: String) {
        val event = SocketEventType.entries.firstOrNull { it.eventName == eventName }
        if (event == null) {
            logIfEnabled(LogLevel2.Warn, "ChatSocketDataSourceImpl: sendChatMessage unknown event $eventName ($emitType)")
        } else {
            messageSender.emitSocketEvent(event, data)
        }
        // After a send no chat counts as open, so deliverMessages sends only delivery receipts
        // until activeChatId is set again.
        activeChatId = null
    }

    /**
     * Acknowledges incoming messages. Messages of the open chat created while the app is visible are
     * marked read and answered with read receipts per sender; the rest get delivery receipts.
     */
    override suspend fun deliverMessages(messages: List<Message>) {
        // A message is marked read only if it is in the open chat, has a non-blank sender, the app
        // is visible, and it was created at or after the visible-since time. For example, with
        // visibleSince = 1000, createdAt 1200 is read and 900 is delivery-only. A null createdAt
        // or visibleSince ≤ 0 counts as read.
        if (messages.isEmpty()) return
        val readNow = ArrayList<Message>()
        val deliverOnly = ArrayList<Message>()
        for (message in messages) {
            // activeChatId is read per message, so a change during the loop applies to the
            // remaining messages.
            val openChatId = activeChatId
            if (openChatId != null && message.chatId == openChatId) {
                val senderId = message.senderId
                if (senderId != null && !senderId.isBlank()) {
                    if (AppForegroundState.isForeground()) {
                        val visibleSince = ClockUtil.timestamp
                        val createdAt = message.createdAt
                        if (createdAt == null || visibleSince <= 0L || createdAt >= visibleSince) {
                            readNow.add(message)
                            continue
                        }
                    }
                }
            }
            deliverOnly.add(message)
        }
        // Read messages are grouped by chat and sender, giving one read-receipt call per pair. For
        // example, three messages from A and two from B in one chat produce two calls, each after
        // clearing the unread flag of its ids locally.
        val bySender = readNow.groupBy { it.chatId to (it.senderId ?: "") }
        for ((key, group) in bySender) {
            val chatId = key.first
            val senderId = key.second
            if (senderId.isBlank()) continue
            val ids = group.map { it.id }
            for (id in ids) {
                messageDataBase.updateMessageState(id, MessageStatus.READ)
            }
            messageSender.queueSeenAck(senderId, chatId, ids, true)
        }
        // Delivery receipts for everything else go out in a single call carrying the whole list.
        if (deliverOnly.isNotEmpty()) {
            messageSender.sendDeliveryReceipts(deliverOnly)
        }
    }

    override fun emitSocketEvent(event: SocketEventType, vararg args: Any?) {
        logIfEnabled(LogLevel2.Info, "sendSocketEvent(${event.eventName}) sent: ${args[0]}")
        val socket = lifecycleManager.socket
        // A single String argument is emitted as that string. Any other argument list is emitted
        // as the event's arguments. With no socket nothing is sent and no error is raised.
        if (args.size == 1) {
            val first = args[0]
            if (first is String) {
                socket?.emit(event.eventName, first)
                return
            }
        }
        socket?.emit(event.eventName, *args)
    }

    /**
     * Returns true only when the event was written to a connected socket. Callers use false to
     * requeue receipts or fail a query. GROUP_DEVICES_REGISTER is on the allow-list but is always
     * refused here.
     */
    override fun emitGroupEvent(event: SocketEventType, payload: Map<String, Any?>): Boolean {
        if (!OUTBOUND_GROUP_EVENTS.contains(event)) {
            logIfEnabled(LogLevel2.Warn,
                "ChatSocketDataSourceImpl: emitGroupEvent refused non-outbound event=" + event.eventName
            )
            return false
        }
        if (event == SocketEventType.GROUP_DEVICES_REGISTER) {
            logIfEnabled(LogLevel2.Error,
                "ChatSocketDataSourceImpl: refusing group:devices:register on mobile (ACCESS_DENIED)"
            )
            return false
        }
        val socket = lifecycleManager.socket
        if (socket != null && socket.connected()) {
            val json = toJsonObject(payload)
            // Encrypted fields stay out of the log.
            val loggable = payload.keys
                .filter {
                    !it.equals("ciphertext", true) &&
                        !it.equals("skdm", true) &&
                        !it.equals("distributions", true)
                }
                .associateWith { payload[it] }
            logIfEnabled(LogLevel2.Info,
                "ChatSocketDataSourceImpl: emitGroupEvent(${event.eventName}) keys=$loggable"
            )
            socket.emit(event.eventName, json)
            return true
        }
        logIfEnabled(LogLevel2.Error,
            "ChatSocketDataSourceImpl: emitGroupEvent ${event.eventName} — socket not ready"
        )
        return false
    }

    private fun logIfEnabled(level: LogLevel2, message: String) {
        with(LogRegistry.DEFAULT) {
            // A message is written only when the configured level is at or below its level. The
            // message string is already built by the caller either way.
            if (settings.level <= level) write(level, message)
        }
    }

    /**
     * Holds the allow-list for emitGroupEvent and the JSON helpers. normalizeIds keeps first-seen
     * order because mutableSetOf is insertion-ordered; for example, [" b", "a", "b", " "] becomes
     * ["b", "a"].
     */
    companion object {

        /** Group events that [emitGroupEvent] may send. */
        @JvmField
        val OUTBOUND_GROUP_EVENTS: Set<SocketEventType> = setOf(
            SocketEventType.GROUP_FENCE,
            SocketEventType.GROUP_DEVICES_REGISTER,
            SocketEventType.GROUP_DEVICES_GET,
            SocketEventType.GROUP_KEYS_PUT,
            SocketEventType.GROUP_KEYS_GET,
            SocketEventType.GROUP_SEND_MESSAGE,
            SocketEventType.GROUP_SYNC,
            SocketEventType.GROUP_EDIT_MESSAGE,
            SocketEventType.GROUP_DELETE_MESSAGE,
            SocketEventType.GROUP_DELETE_MESSAGE_ME,
            SocketEventType.GROUP_CLEAR_CHAT,
            SocketEventType.GROUP_READ_MARK,
            SocketEventType.GROUP_MESSAGE_DELIVERED,
            SocketEventType.GROUP_MESSAGE_READ,
            SocketEventType.GROUP_MESSAGE_INFO,
        )

        /** Trim + drop blank ids + dedupe. */
        private fun normalizeIds(ids: List<String>): List<String> =
            ids
                .map { it.trim() }
                .filter { it.isNotBlank() }
                .mapTo(mutableSetOf()) { it }
                .toList()

        // JSON bridge — converts Kotlin Map/List to MessageJson/MessageJsonArray for socket.io
        private fun toJsonArray(list: List<*>): MessageJsonArray {
            // Walks the list recursively: null becomes MessageJson.NULL, nested maps and lists are
            // converted, and any other value is added as it is.
            val array = MessageJsonArray()
            for (item in list) {
                val converted: Any = when (item) {
                    null -> MessageJson.NULL
                    is Map<*, *> -> toJsonObject(item)
                    is List<*> -> toJsonArray(item)
                    else -> item
                }
                array.add(converted)
            }
            return array
        }

        private fun toJsonObject(map: Map<*, *>): MessageJson {
            val json = MessageJson()
            for ((entryKey, value) in map) {
                // Map keys must be Strings; any other key type fails this cast.
                val key = entryKey as String
                // Arrays are converted through their list form, so payloads may mix lists, arrays
                // and nested maps at any depth.
                val converted: Any = when (value) {
                    null -> MessageJson.NULL
                    is Map<*, *> -> toJsonObject(value)
                    is List<*> -> toJsonArray(value)
                    is Array<*> -> toJsonArray(value.toList())
                    else -> value
                }
                json.put(converted, key)
            }
            return json
        }
    }
}
