/*
 * Runs the client side of a chat socket connection. It builds a lifecycle manager, a message
 * sender, an outbox processor and an event handler, and joins them with lambdas that read this
 * object's fields when called rather than when wired. Inbound socket data is pushed by the event
 * handler into the shared flows declared here, and outbound events go through sendSocketEvent to
 * the lifecycle manager's current socket. App foreground state is reported through emitAppState
 * under a mutex; a report made while the socket is not ready sets pendingFlush and is sent on the
 * next Connected state. A watchdog check uses auth-recovery age and heartbeat ACK times to decide
 * whether to force a reconnect, and logoutEmit tears down the socket and clears the session state
 * held by the collaborators.
 */
package app.messaging

import app.core.isAppForeground

import connection.ConnectionState

import database.ArchiveRepositoryHolder
import app.repository.AttachmentDao
import database.AttachmentDataBase
import database.ContactDataBase
import app.chat.sync.MessageRepository
import app.sync.MyDevicesCache

import dataModel.DeviceBootstrapSyncState
import dataModel.Message

import dataSource.socket.models.AppStateData

import diagnostics.diagnosticContext

import events.SocketEventType

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

import datasource.UserLocalDataSource

import app.logging.Log2
import app.config.LogLevel2

import media.ProfileSyncManager

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import repository.ChatNotificationHandler
import repository.ContactRepository
import repository.SignalRepository

import signal.SignalManager

import useCase.AuthUseCase

class ChatSocketDataSource(
    private val signalManager: SignalManager,
    private val signalRepository: SignalRepository,
    private val localDataSource: UserLocalDataSource,
    private val messageDataBase: MessageRepository,
    chatDataBase: ArchiveRepositoryHolder,
    pinnedMessageDataBase: AttachmentDao,
    contactDataBase: ContactDataBase,
    attachmentDataBase: AttachmentDataBase,
    private val contactRepository: ContactRepository,
    myDevicesCache: MyDevicesCache,
    notificationSoundPlayer: ProfileSyncManager,
    private val chatNotificationHandler: ChatNotificationHandler,
    private val authUseCase: AuthUseCase
) : ChatSocketDataSource2, KoinComponent {

    /**
     * Passed by value to the event handler during init, so the handler receives whatever this
     * holds at that moment, which is null as declared.
     */
    private var sessionActivityProvider: SyncStateCallback? = null

    /** Chat currently open on screen; incoming messages in it are acknowledged as seen right away. */
    var activeChatId: String? = null

    /**
     * The 30_000 ms interval sets the watchdog's dead-connection threshold at 90_000 ms. lastAckAt
     * on this object is written by the handler's heartbeat-ACK callback and read by the watchdog.
     */
    private val heartbeatInterval = HeartbeatManager().apply { intervalMs = 30_000L }
    private val runtimeState = ChatStateStore()

    /**
     * Set by the lambda handed to the lifecycle manager. It is read by the outbox processor's
     * connected predicate and collected in init to flush a pending app-state report.
     */
    private val connectionState = MutableStateFlow<ConnectionState>(ConnectionState.Disconnected)
    /**
     * The handler callbacks feed these flows with tryEmit. With DROP_OLDEST, tryEmit never fails
     * or suspends, and once the extra buffer is full behind a slow collector the oldest queued
     * item is discarded. With no collectors and no replay, an emitted value is not kept at all.
     */
    private val incomingMessages = MutableSharedFlow<Message>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val messageAcks = MutableSharedFlow<dataSource.socket.models.MessageAckDto>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * replay = 1 keeps the most recent app-changes event, so a collector that subscribes later
     * still receives it; it is the only flow here that does this.
     */
    private val appStateChanges = MutableSharedFlow<AppChangesData>(
        replay = 1,
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val typingEvents = MutableSharedFlow<TypingData>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val readReceipts = MutableSharedFlow<MessageReadData>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val presenceEvents = MutableSharedFlow<PresenceData>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val reactionEvents = MutableSharedFlow<MessageReactionEvent>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val callEvents = MutableSharedFlow<CallSocketEvent>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * This flow is fed with the suspending emit, but DROP_OLDEST means the call still never
     * suspends. Its 64-slot buffer is the largest here.
     */
    private val syncEvents = MutableSharedFlow<SyncCommitFrame>(
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Maps a request id to the callback for its response. A response removes and invokes its
     * callback once, so a second response with the same id finds nothing. The lifecycle manager's
     * clear lambda drops every callback still waiting.
     */
    private val pendingRequests = ConcurrentHashMap<String, (Any) -> Unit>()
    /**
     * Reset to a fresh DeviceBootstrapSyncState by a lifecycle manager callback and on logout; the
     * event handler reads it through bootstrapStateProvider.
     */
    private val bootstrapSyncState = MutableStateFlow(DeviceBootstrapSyncState())

    /**
     * Resolved lazily from Koin on first access, not during construction.
     */
    private val authManager: AuthManager by inject()
    private val deviceRegistry: DeviceRegistry by inject()

    /**
     * SupervisorJob keeps one failed child, such as a seen ack or an app-state emit, from
     * cancelling the others or the scope itself.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Serialises emitAppState so the foreground check, the lastAppState comparison and the send
     * act as one step. Without it, two concurrent calls could both see a changed state and send
     * twice.
     */
    private val stateMutex = Mutex()
    /**
     * The last app state actually sent, "foreground" or "background", compared to skip duplicates;
     * it is null until the first send.
     */
    @Volatile private var lastAppState: String? = null
    /** True when app:state was changed but socket wasn't ready to emit — flush on next connect. */
    @Volatile private var pendingFlush: Boolean = false

    private lateinit var lifecycleManager: SocketLifecycleManager
    private lateinit var messageSender: SocketMessageSender
    private lateinit var outboxProcessor: ChatSnapshot
    private lateinit var socketEventHandler: SocketEventHandler

    /**
     * Construction order matters only for direct uses. Every lambda here that touches
     * lifecycleManager, messageSender or activeChatId reads the field when invoked, so it sees the
     * current value rather than the value at wiring time.
     */
    init {
        val socketConfig = SocketClientConfig(localDataSource)
        // The lifecycle manager gets callbacks to publish connection state, check foreground, send
        // events, clear pendingRequests, reset bootstrap sync state, run the watchdog, and force
        // an app-state report with reason "socket_ready". The forced report is sent even when the
        // state equals lastAppState.
        lifecycleManager = SocketLifecycleManager(
            socketConfig,
            localDataSource,
            { state -> connectionState.value = state },
            { isAppForeground() },
            { event: SocketEventType, payload: Any -> sendSocketEvent(event, payload) },
            { pendingRequests.clear() },
            { bootstrapSyncState.value = DeviceBootstrapSyncState() },
            { emitAppState("socket_ready", null, true) },
            { runAlarmWatchdogCheck() },
        )

        // The sender reads the socket, the open chat and the ready flag through lambdas, so it
        // acts on the lifecycle manager's current socket.
        messageSender = SocketMessageSender(
            signalManager = signalManager,
            signalRepository = signalRepository,
            messageDataBase = messageDataBase,
            chatDataBase = chatDataBase,
            localDataSource = localDataSource,
            { lifecycleManager.socket },
            { activeChatId },
            { lifecycleManager.isReady },
        )

        // The outbox processor gets a predicate that is true only while connectionState is
        // Connected, and uses deliverMessages as its callback for message batches.
        outboxProcessor = ChatSnapshot(
            messageDataBase,
            scope,
            { connectionState.value == ConnectionState.Connected },
            { messages: List<Message> -> deliverMessages(messages) },
        )

        val bootstrapStateProvider = { bootstrapSyncState.value }
        val watchdogCheck = { runAlarmWatchdogCheck() }

        // The filter sends events through sendSocketEvent and tags the diagnostic context with the
        // chat and message id it is handling.
        val messageFilter = MessageFilter(
            signalManager,
            signalRepository,
            localDataSource,
            chatDataBase,
            messageDataBase,
            { event: SocketEventType, payload: Any -> sendSocketEvent(event, payload) },
            { chatId: String, messageId: String -> diagnosticContext().setChatContext(chatId, messageId) },
        )

        // The seen-ack and app-state callbacks launch on scope because their targets suspend, so
        // the handler does not wait for the send. The heartbeat callback stamps lastAckAt with the
        // current time for the watchdog, and pendingFlush is exposed only as a read lambda.
        socketEventHandler = SocketEventHandler(
            signalManager = signalManager,
            localDataSource = localDataSource,
            heartbeat = heartbeatInterval,
            socketConfig = socketConfig,
            authUseCase = authUseCase,
            sessionActivityProvider = sessionActivityProvider,

            messageDataBase = messageDataBase,
            chatDataBase = chatDataBase,
            pinnedMessageDataBase = pinnedMessageDataBase,
            contactDataBase = contactDataBase,
            attachmentDataBase = attachmentDataBase,
            contactRepository = contactRepository,
            myDevicesCache = myDevicesCache,

            { event: SocketEventType, payload: Any -> sendSocketEvent(event, payload) },
            { activeChatId },
            { chatId: String, senderId: String, messageIds: List<String> ->
                scope.launch { messageSender.queueSeenAck(senderId, chatId, messageIds, true) }
            },
            { message: Message -> incomingMessages.tryEmit(message) },
            { ack: dataSource.socket.models.MessageAckDto -> messageAcks.tryEmit(ack) },
            { data: AppChangesData -> appStateChanges.tryEmit(data) },
            { lifecycleManager.isReady },
            { logoutEmit() },
            { chatId: String, chatName: String -> chatNotificationHandler.showChatDeletedNotification(chatId, chatName) },
            { lifecycleManager.handleHeartbeatTimeout() },
            messageFilter,
            bootstrapStateProvider,
            notificationSoundPlayer,
            chatNotificationHandler,
            { heartbeatInterval.lastAckAt = System.currentTimeMillis() },
            { event: SyncCommitFrame -> syncEvents.emit(event) },
            { chatId: String, senderId: String, messageId: String -> leaveChat(chatId, senderId, messageId) },
            { lifecycleManager.reconnectNow("server_request", false) },
            { pendingFlush },
            { data: TypingData -> typingEvents.tryEmit(data) },
            suspend { watchdogCheck() },
            { data: PresenceData -> presenceEvents.tryEmit(data) },
            { requestId: String, callback: (Any) -> Unit -> pendingRequests[requestId] = callback },
            { requestId: String, response: Any -> pendingRequests.remove(requestId)?.invoke(response) },
            { reason: String, expectedForeground: Boolean? ->
                scope.launch { emitAppState(reason, expectedForeground, false) }
            },
        )

        // A StateFlow delivers only distinct values, so this runs once per change of connection
        // state. A change to Connected while pendingFlush is set forces a "pending_flush" report,
        // sending the state that emitAppState had to defer.
        scope.launch {
            connectionState.collect { state ->
                if (state == ConnectionState.Connected && pendingFlush) {
                    emitAppState("pending_flush", null, true)
                }
            }
        }
    }

    /**
     * Health check run on out-of-process wakes: reconnects when auth recovery is stale,
     * the socket is not ready, or heartbeat ACKs stopped arriving.
     */
    private fun runAlarmWatchdogCheck() {
        // The watchdog checks, in order, for auth recovery in flight, a socket that is not ready,
        // and heartbeat age. Example: a recovery job active for 50_000 ms meets the 45_000 ms
        // limit and is replaced by a reconnect, while one at 10_000 ms only logs and waits.
        val authRecoveryJob = lifecycleManager.authRecoveryJob
        if (authRecoveryJob != null && authRecoveryJob.isActive) {
            val age = lifecycleManager.authRecoveryAgeMs()
            if (age >= 45_000L) {
                val s = "AlarmWatchdog: auth recovery stale (age=${age}ms) \u2014 cancel + reconnectNow on foreground/health check"
                val logger = Log2.logger
                if (logger.config.level <= LogLevel2.Warn) {
                    logger.log(LogLevel2.Warn, s)
                }
                lifecycleManager.reconnectNow("stale_auth_recovery", true)
                return
            }
            val s = "AlarmWatchdog: auth recovery in flight (age=${age}ms) \u2014 waiting"
            val logger = Log2.logger
            if (logger.config.level <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, s)
            }
        } else {
            // With no recovery running, a socket that is not ready is reconnected at once and no
            // later check runs.
            if (!lifecycleManager.isReady) {
                val logger = Log2.logger
                if (logger.config.level <= LogLevel2.Warn) {
                    logger.log(
                        LogLevel2.Warn,
                        "AlarmWatchdog: socket not ready (status disconnected/error/connecting) \u2014 reconnectNow on health/foreground check"
                    )
                }
                lifecycleManager.reconnectNow("not_ready", false)
                return
            }
            val lastAckAt = heartbeatInterval.lastAckAt
            // A lastAckAt of 0 is treated as no ACK recorded, and time is measured from
            // readySinceMs instead. At 30_000 ms it reaches the 25_000 ms limit and forces a
            // reconnect; at 10_000 ms the check only logs and waits for the first ACK.
            if (lastAckAt == 0L) {
                val sinceReady = System.currentTimeMillis() - lifecycleManager.readySinceMs
                if (sinceReady >= 25_000L) {
                    val s = "AlarmWatchdog: socket ready but heartbeat never started after ${sinceReady}ms \u2014 reconnectNow"
                    val logger = Log2.logger
                    if (logger.config.level <= LogLevel2.Warn) {
                        logger.log(LogLevel2.Warn, s)
                    }
                    lifecycleManager.reconnectNow("no_heartbeat", false)
                    return
                }
                val s = "AlarmWatchdog: socket ready but heartbeat pending (IDENTIFY window ${sinceReady}ms < 25000ms) \u2014 skip"
                val logger = Log2.logger
                if (logger.config.level <= LogLevel2.Info) {
                    logger.log(LogLevel2.Info, s)
                }
            } else {
                // With the 30_000 ms interval the threshold is 90_000 ms. An elapsed 95_000 ms
                // goes to the lifecycle manager's heartbeat-timeout path, while 40_000 ms counts
                // as healthy. The comparison is strict, so exactly 90_000 ms still passes.
                val sinceAck = System.currentTimeMillis() - lastAckAt
                // Three missed heartbeat intervals count as a dead connection.
                val threshold = heartbeatInterval.intervalMs * 3L
                if (sinceAck > threshold) {
                    val s = "AlarmWatchdog: ${sinceAck}ms since last HEARTBEAT_ACK exceeds ${threshold}ms threshold \u2014 forcing reconnect from out-of-process wake"
                    val logger = Log2.logger
                    if (logger.config.level <= LogLevel2.Warn) {
                        logger.log(LogLevel2.Warn, s)
                    }
                    lifecycleManager.handleHeartbeatTimeout()
                    return
                }
                // A healthy, ready socket is reported as Connected again through onStateChanged
                // before the check logs.
                if (lifecycleManager.isReady) {
                    lifecycleManager.onStateChanged(ConnectionState.Connected)
                }
                val s = "AlarmWatchdog: socket healthy (${sinceAck}ms since last ACK, threshold=${threshold}ms)"
                val logger = Log2.logger
                if (logger.config.level <= LogLevel2.Info) {
                    logger.log(LogLevel2.Info, s)
                }
            }
        }
    }

    /**
     * expectedForeground ties a report to the state its caller observed. Example: a report queued
     * with expectedForeground = false reaches this point after the app returned to the foreground.
     * The mismatch drops it as stale, nothing is sent and pendingFlush stays as it was.
     */
    private suspend fun emitAppState(reason: String, expectedForeground: Boolean?, force: Boolean) {
        stateMutex.withLock {
            val foreground = isAppForeground()
            if (expectedForeground != null && expectedForeground != foreground) {
                val s = "app:state ignore stale ($reason) expected=$expectedForeground current=$foreground"
                val logger = Log2.logger
                if (logger.config.level <= LogLevel2.Info) {
                    logger.log(LogLevel2.Info, s)
                }
                return
            }
            // The isInitialized check covers calls made before init assigns lifecycleManager. In
            // either case the report is deferred by setting pendingFlush, which the
            // connection-state collector and the handler's lambda both read.
            if (!::lifecycleManager.isInitialized || !lifecycleManager.isReady) {
                pendingFlush = true
                val s = "app:state skipped ($reason) socket not ready foreground=$foreground pendingFlush=true"
                val logger = Log2.logger
                if (logger.config.level <= LogLevel2.Info) {
                    logger.log(LogLevel2.Info, s)
                }
                return
            }
            val appState = if (foreground) "foreground" else "background"
            // Without force, an unchanged state is not resent. pendingFlush is still cleared
            // because the last sent state already matches.
            if (!force && appState == lastAppState) {
                val s = "app:state skip duplicate $appState ($reason)"
                val logger = Log2.logger
                if (logger.config.level <= LogLevel2.Info) {
                    logger.log(LogLevel2.Info, s)
                }
                pendingFlush = false
                return
            }
            // lastAppState and pendingFlush are updated before the send, so the outcome of
            // sendSocketEvent does not change them.
            lastAppState = appState
            pendingFlush = false
            val s = "app:state emit ($reason) appState=$appState force=$force"
            val logger = Log2.logger
            if (logger.config.level <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, s)
            }
            // The payload is encoded to a JSON string first, so sendSocketEvent takes its
            // single-String path and emits it unchanged.
            val json = Json { ignoreUnknownKeys = true }
            sendSocketEvent(
                SocketEventType.APP_STATE,
                json.encodeToString(serializer<AppStateData>(), AppStateData(appState))
            )
        }
    }

    /**
     * Teardown clears the open chat and bootstrap state, cancels the lifecycle manager's reconnect
     * and auth-recovery jobs and zeroes its counters, then disconnects. After that it resets the
     * event handler's and outbox's session data and the runtime job table. Each collaborator is
     * touched only if its lateinit field has been assigned.
     */
    private fun logoutEmit() {
        activeChatId = null
        bootstrapSyncState.value = DeviceBootstrapSyncState()
        if (::lifecycleManager.isInitialized) {
            val manager = lifecycleManager
            val logger = Log2.logger
            if (logger.config.level <= LogLevel2.Info) {
                logger.log(
                    LogLevel2.Info,
                    "SocketLifecycleManager: disconnectForLogout() \u2014 cancelling reconnect + tearing down"
                )
            }
            diagnosticContext().addBreadcrumb("auth", "logout")
            diagnosticContext().setChatContext(null, null)
            manager.reconnectJob?.cancel()
            manager.reconnectJob = null
            manager.authRecoveryJob?.cancel()
            manager.authRecoveryJob = null
            manager.authRecoveryStartedAt = 0L
            manager.reconnectAttempts = 0
            manager.isReady = false
            // Disconnected is published and onBeforeTeardown is called before the socket is
            // detached and disconnected. Socket and endpoint are then nulled, so sendSocketEvent
            // emits nothing afterwards.
            manager.onStateChanged(ConnectionState.Disconnected)
            manager.onBeforeTeardown()
            val socket = manager.socket
            if (socket != null) {
                socket.off()
                socket.disconnect()
            }
            manager.socket = null
            manager.endpoint = null
        }
        if (::socketEventHandler.isInitialized) {
            // The device-event sequence goes back to 0 and the known-device and chat-sync tables
            // are emptied, so a later session does not start from the values held before logout.
            socketEventHandler.lastDeviceEventSeq.set(0L)
            socketEventHandler.knownDeviceIds.clear()
            val chatSyncHandler = socketEventHandler.chatSyncHandler
            chatSyncHandler.pendingChatIds.clear()
            chatSyncHandler.membershipLocks.clear()
            chatSyncHandler.publicKeyLocks.clear()
            chatSyncHandler.syncDates.clear()
            chatSyncHandler.deviceCloudChatIds.clear()
            socketEventHandler.resetSessionState()
        }
        if (::outboxProcessor.isInitialized) {
            outboxProcessor.reset()
        }
        // Every job in the runtime store is cancelled before the map is cleared, so none keeps
        // running untracked, and the published state becomes an empty map.
        val jobs = runtimeState.jobs
        jobs.values.forEach { it.cancel() }
        jobs.clear()
        runtimeState.state.value = emptyMap()
        val logger = Log2.logger
        if (logger.config.level <= LogLevel2.Info) {
            logger.log(LogLevel2.Info, "ChatSocketDataSourceImpl: runtime state reset for logout")
        }
    }

    /**
     * The leave is sent before activeChatId is cleared, so messages arriving for that chat during
     * the suspended send are still treated as seen.
     */
    private suspend fun leaveChat(chatId: String, senderId: String, messageId: String) {
        messageSender.sendChatLeave(chatId, senderId, messageId)
        activeChatId = null
    }

    /**
     * A message counts as seen only when its chat is activeChatId, its sender is non-blank, read
     * receipts are enabled, and it is not older than the read-receipts start. A start of 0 or
     * less, or a missing createdAt, also passes. Example: with since = 1_000, a message in the
     * open chat with createdAt = 900 gets only a delivery ack.
     */
    private suspend fun deliverMessages(messages: List<Message>) {
        if (messages.isEmpty()) return

        val immediateVisible = mutableListOf<Message>()
        val quietMessages = mutableListOf<Message>()

        messages.forEach { message ->
            val shouldSuppressIncomingNotification =
                activeChatId != null &&
                    message.chatId == activeChatId &&
                    !message.senderId.isNullOrBlank() &&
                    localDataSource.isReadReceiptsEnabled() &&
                    localDataSource.getReadReceiptsSince().let { since ->
                        val createdAt = message.createdAt
                        since <= 0L || createdAt == null || createdAt >= since
                    }

            if (shouldSuppressIncomingNotification) {
                immediateVisible.add(message)
            } else {
                quietMessages += message
            }
        }

        // Seen messages are grouped by chat and sender, so each pair gets one seen ack listing all
        // its ids. Each id is first passed to setChatPinned with false.
        immediateVisible
            .groupBy { message -> Pair(message.chatId, message.senderId ?: "") }
            .forEach { (key, chatMessages) ->
                val chatId = key.first
                val senderId = key.second
                if (senderId.isBlank()) return@forEach
                val ids = chatMessages.map { it.id }
                ids.forEach { messageDataBase.setChatPinned(it, false) }
                messageSender.queueSeenAck(senderId, chatId, ids, true)
            }

        // Every other message, including ones in the open chat when read receipts are off, gets a
        // delivery ack in a single call.
        if (quietMessages.isNotEmpty()) {
            messageSender.sendDeliveryAck(quietMessages)
        }
    }

    /**
     * All outgoing events from this class and from the collaborators' send lambdas pass through
     * here. The log line reads args[0], so at least one argument is required. With a null socket
     * the event is dropped without error.
     */
    private fun sendSocketEvent(event: SocketEventType, vararg args: Any?) {
        val s = "sendSocketEvent(${event.eventName}) sent: ${args[0]}"
        val logger = Log2.logger
        if (logger.config.level <= LogLevel2.Info) {
            logger.log(LogLevel2.Info, s)
        }
        val socket = lifecycleManager.socket
        // A single String payload goes out as is; any other argument list is spread into the
        // emit arguments.
        if (args.size == 1) {
            val payload = args[0]
            if (payload is String) {
                socket?.emit(event.eventName, payload)
                return
            }
        }
        socket?.emit(event.eventName, *args)
    }
}
