/*
 * Receives each parsed socket event in handleMessage and dispatches it by SocketEventType, either
 * to sub-handlers built in the constructor (identify, direct messages, presence, groups, calls) or
 * to local methods for device rosters, device bootstrap, contacts and blocking. After dispatch it
 * advances a persisted device-event cursor from the event's deviceEventSeq. The cursor
 * lastDeviceEventSeq only moves forward, and the sub-handlers read and raise it through lambdas
 * that call back into this class. DEVICE_EVENT_BATCH pages replay their inner events through
 * handleMessage one at a time, waiting on any returned job, and request the next page while
 * hasMore is set. Device bootstrap work is guarded by an epoch counter, a mutex and a coarse lock;
 * cancellation and disconnect bump the epoch and clear the tracking sets, so work captured under
 * an older epoch drops out.
 */
package socket

import app.messaging.HeartbeatManager
import app.messaging.MessageEventEmitter
import app.messaging.SocketEventSender
import app.socket.AuthenticationHandler
import app.socket.CallScope
import app.socket.CallSocketDataSource
import app.socket.GroupMessagingEventHandler
import app.socket.MessageEventHandler
import app.socket.chatLockAck
import app.socket.PendingOperationType
import app.socket.PendingSyncRequests
import app.socket.SyncGroupOnOpenTask
import app.socket.BroadcastEventType
import app.socket.pendingChatLockState
import app.common.buildChatKey
import app.common.buildMessageKey
import dto.socket.isSuccessfulChatFlagSyncStatus
import app.socket.PresenceEventHandler
import app.socket.RosterChangeCryptoRefreshJob
import app.socket.SocketConfig
import app.socket.UserSyncContactsHandler
import app.socket.UserUnblockedHandler
import app.socket.userBlockedJob
import app.bootstrap.ActiveDeviceBootstrapSession as BootstrapSession
import app.messaging.CallEventFilterAlt
import app.messaging.ConversationEventFilter
import app.messaging.DeviceRegistry
import app.messaging.EventRouter
import app.messaging.UnknownEvent
import app.socket.CallStateHolder
import dataModel.Contact
import dataSource.socket.models.DeviceBootstrapBatchAckData
import dataSource.socket.models.DeviceBootstrapCancelledData
import dataSource.socket.models.DeviceSyncNextRequest
import dataSource.socket.models.GetUserDevicesRequest
import database.AttachmentDataBase
import app.chat.flow.ChatListDao
import database.ChatMessageDao
import app.chat.sync.ChatRepository2
import database.ContactDataBase
import app.chat.sync.MessageRepository
import app.sync.MyDevicesCache
import app.logging.Log2 as DebugLog
import dto.response.GetMyDevicesAckDto
import dto.response.GetMyFullDevicesAckDto
import dto.response.IdentifyAckDto
import entity.response.AuthEntity
import events.SocketEventType
import heartbeat.PingHandler
import heartbeat.PongHandler
import json.MessageJson
import json.MessageJsonArray
import json.MessageJsonException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import datasource.UserLocalDataSource
import app.config.LogLevel2 as LogLevel
import app.logging.Log2 as Logging
import dataModel.GroupSocketQueryResult
import dataModel.Message
import repository.CallRepository
import repository.ChatRepository
import app.support2.normalizePhoneNumber
import repository.TorleRoService
import repository.ChatNotificationHandler
import repository.ContactRepository
import repository.GroupDevicesRepository
import repository.GroupFenceRepository
import repository.GroupRepository
import signal.SignalManager
import app.audio.NotificationSoundPlayer
import useCase.AuthUseCase
import useCase.BlockUserUseCase
import useCase.ContactSyncSocketDiag
import useCase.SyncGroupOnOpenUseCase
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/**
 * Only the parameters marked val remain reachable as properties; the others are used only to build
 * the sub-handlers below and are not stored as fields of this class.
 */
class SocketEventHandler(
    val signalManager: SignalManager,
    val localDataSource: UserLocalDataSource,
    val heartbeatManager: HeartbeatManager,
    socketConfigurationManager: SocketConfig,
    val authUseCase: AuthUseCase,
    val blockUserUseCase: BlockUserUseCase,
    val deviceStore: Store?,
    messageDataBase: MessageRepository,
    val chatDataBase: ChatRepository2,
    chatListDataBase: ChatListDao,
    pinnedMessageDataBase: ChatMessageDao,
    contactDataBase: ContactDataBase,
    attachmentDataBase: AttachmentDataBase,
    val contactRepository: ContactRepository,
    val groupRepository: GroupRepository,
    val myDevicesCache: MyDevicesCache,
    /** Emits a socket event to the server. */
    val emitter: (SocketEventType, String) -> Unit,
    onUserEvent: () -> Unit,
    val messageNotifier: (chatId: String, isTyping: Boolean, messageType: String?, senderId: String) -> Unit,
    messageEmitter: (SocketEventType, Map<String, Any?>) -> Boolean,
    val profilePictureUpdater: (userId: String) -> Unit,
    presenceSink: (Any) -> Unit,
    userPresenceSink: (Any) -> Unit,
    contactsPresenceSink: (Any) -> Unit,
    presenceStatusSink: (Any) -> Unit,
    /** The group sync use case, if Koin has one (SyncGroupOnOpenTask reads it). */
    val onSyncEvent: () -> SyncGroupOnOpenUseCase?,
    val onDevicesSeeded: () -> Unit,
    val sessionAcceptor: (sessionId: String, targetDeviceId: String) -> Unit,
    val onBootstrapReset: () -> Unit,
    /** Holds the pending batch-ack waiter and its generation counter. */
    val bootstrapState: DeviceBootstrapBatchSender,
    val callServiceProvider: () -> TorleRoService?,
    notificationSoundPlayer: NotificationSoundPlayer,
    val chatNotificationHandler: ChatNotificationHandler,
    chatsChangedListener: () -> Unit,
    /** Acks incoming direct messages (the socket data source's deliverMessages). */
    deliverMessages: suspend (List<Message>) -> Unit,
    /** Re-sends the app state (foreground/background) with the given source. */
    messageDispatchQueue: suspend (String) -> Unit,
    identifyListener: () -> Unit,
    /** Invoked on a *successful* IDENTIFY_ACK only. */
    val onIdentifySuccess: () -> Unit,
    chatUpdateListener: (String) -> Unit,
    groupUpdateListener: (String) -> Unit,
    val groupFenceRepository: GroupFenceRepository,
    val groupDevicesRepository: GroupDevicesRepository,
    /** The group crypto refresh use case, if Koin has one (RosterChangeCryptoRefreshJob reads it). */
    val onGroupEvent: () -> Any?,
    val presenceHandler: () -> Unit,
    /** Asks the server for a group's fence. */
    groupKeyCache: suspend (String) -> GroupSocketQueryResult<*>,
    groupEmitter: (String, List<String>) -> Unit,
    groupAckEmitter: (SocketEventType, String) -> Unit,
    /** Queues group delivered/read receipts (groupId, messageIds, read). */
    groupSyncState: (String, List<String>, Boolean) -> Unit,
    /** Whether the socket is ready to emit. */
    messageSyncState: () -> Boolean,
    messageEventListener: (String) -> Unit,
    val syncStarter: (includeDeliveredAck: Boolean, triggerReason: String) -> Unit,
    val onPresenceEvent: (String, String) -> Unit,
    val onContactEvent: (String, String) -> Unit,
    localRepository: ChatRepository,
    /** The chat open on screen, if any. */
    currentChatId: () -> String?,
    callRepositoryProvider: () -> CallRepository?,
    onIncomingMessage: (chatId: String, senderId: String?) -> Unit,
    /** Ends the outbound queue's wait for the ack of a sent message (by client message id). */
    onSendAck: (clientMessageId: String) -> Unit = {},
    /** Signs this device out (the logout handler the app shell binds): its session ended on the server. */
    val onSessionEnded: () -> Unit = {},
    /** Tells the sessions page that the own roster changed (the data source's onMyDevicesChanged). */
    val onMyDevicesChanged: () -> Unit = {},
) {
    /** Supervisor-backed IO scope used for the handler's launches. */
    val scopeHolder: CallScope = CallScope().apply {
        // A SupervisorJob lets one failed launch fail on its own instead of cancelling its
        // siblings; onDisconnected cancels every child launched from the scope, which stays open
        // for the next connection.
        job = SupervisorJob()
        // Database, store and repository work launched from the handlers runs on the IO dispatcher
        // rather than on the thread that called handleMessage.
        scope = CoroutineScope(job + Dispatchers.IO)
    }
    // Seeded from the persisted value, so the cursor carries over between runs; within this class
    // it is raised only through advanceDeviceEventSeq, which also writes each new maximum back to
    // localDataSource.
    val lastDeviceEventSeq = AtomicLong(localDataSource.getLastEventSequence())

    /** Serializes bootstrap:requested processing. */
    val mutex = Mutex()

    /** Session accepted by the recipient. */
    val pendingSession = AtomicReference<BootstrapSession?>(null)

    /** Epoch — bumped on cancel/disconnect so stale bootstrap work can detect it via [isCurrentEpoch]. */
    val bootstrapEpoch = AtomicInteger(0)

    /** Coarse lock guarding bootstrap set mutations and job cancellation. */
    val lock = Any()

    // The current roster of this account's device ids, replaced wholesale by
    // handleGetMyDevicesAck; the message and group handlers read it through snapshot lambdas, so
    // they always see the latest roster.
    val knownDeviceIds: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()
    // Holds target device ids for which bootstrap:requested arrived in the current epoch; session
    // info for such a device is ignored, so the request path takes precedence. Cleared on cancel
    // and disconnect.
    val arrivedChatIds: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()
    // Jobs keyed by target device id; markRequestArrived cancels and removes a device's job once
    // its request arrives, and cancel and disconnect cancel all of them.
    val pendingJobs = ConcurrentHashMap<String, Job>()
    // Device ids waiting for a session info reply; handleDeviceBootstrapSessionInfo acts only on
    // an id it can remove from this set, so a repeated reply for the same device is acted on once.
    val awaitingSessionIds: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()
    // Set when a self USER_DEVICES_CHANGED event triggers GET_MY_DEVICES; cleared when the ack
    // arrives or the socket disconnects.
    val devicesRefreshPending = AtomicBoolean(false)

    // The trailing lambda gives the identify handler a live read of the device-event cursor rather
    // than a copy of the value taken at construction.
    val identifyHandler = AuthenticationHandler(
        localDataSource, heartbeatManager, socketConfigurationManager, myDevicesCache, authUseCase,
        MessageEventEmitter(emitter), SocketEventSender(identifyListener)
    ) { lastDeviceEventSeq.get() }

    // The message handler writes incoming direct messages to the message and chat stores; it
    // acks them through deliverMessages and reads the open chat through currentChatId.
    val messageEventHandler = MessageEventHandler(
        signalManager,
        localRepository,
        messageDataBase,
        chatDataBase,
        contactRepository,
        attachmentDataBase,
        localDataSource,
        chatNotificationHandler,
        deliverMessages,
        currentChatId,
        callRepositoryProvider,
        onIncomingMessage,
        chatUpdateListener,
        pinnedMessages = pinnedMessageDataBase,
        onMessagePinnedEvent = onPresenceEvent,
        onMessageUnpinnedEvent = onContactEvent,
        onSendAck = onSendAck,
        chatListDao = chatListDataBase,
    )

    val presenceEventHandler = PresenceEventHandler(
        contactDataBase,
        localDataSource,
        presenceSink,
        userPresenceSink,
        contactsPresenceSink,
        presenceStatusSink
    )

    val pingHandler = PingHandler(heartbeatManager, onUserEvent)

    val pongHandler = PongHandler(deviceStore, heartbeatManager, onUserEvent)

    // Built with live views of the device roster and the cursor, plus per-group lambdas for
    // prefetching group devices and refreshing the group fence; GROUP_STATE_CHANGED is forwarded
    // to it on the handler scope. After a roster change the devices lambda also refreshes the group's
    // sender keys (RosterChangeCryptoRefreshJob).
    val groupSyncManager = GroupHandlerDependencies(
        groupRepository,
        groupFenceRepository,
        groupDevicesRepository,
        signalManager,
        { knownDeviceIds.toList() },
        { lastDeviceEventSeq.get() },
        { groupId: String -> groupDevicesRepository.clearForGroup(groupId); RosterChangeCryptoRefreshJob(this)(groupId, true) },
        { groupId: String -> groupFenceRepository.delete(groupId) }
    )

    /** Shared router that dispatches membership / dispatch crypto events. */
    // The group send ack ends the outbound queue's wait for the message, as the direct one does (onSendAck).
    val eventRouter = GroupMessagingEventHandler(
        signalManager, messageDataBase, chatDataBase, attachmentDataBase, localDataSource,
        groupFenceRepository, contactRepository, groupRepository, chatNotificationHandler, chatsChangedListener,
        onSendAck, groupUpdateListener, groupKeyCache, groupEmitter, groupAckEmitter, groupSyncState,
        messageEmitter
    )

    // -------------------------------------------------------------------------
    // Bootstrap epoch helpers
    // -------------------------------------------------------------------------

    fun isCurrentEpoch(epoch: Int): Boolean = bootstrapEpoch.get() == epoch

    /** Records that bootstrap:requested arrived for [deviceId] while [epoch] is still current. */
    fun markRequestArrived(epoch: Int, deviceId: String): Boolean {
        // The epoch check and the set updates run under the same lock that cancel and disconnect
        // use, so a reset cannot fall between the check and the writes. With a stale epoch, the
        // method changes nothing and returns false.
        synchronized(lock) {
            if (bootstrapEpoch.get() == epoch) {
                arrivedChatIds.add(deviceId)
                // Once the request itself has arrived, the device's queued job and its wait for
                // session info are no longer needed, so both are dropped here.
                pendingJobs.remove(deviceId)?.cancel()
                awaitingSessionIds.remove(deviceId)
                return true
            }
        }
        return false
    }

    // -------------------------------------------------------------------------
    // Public entry point
    // -------------------------------------------------------------------------

    fun handleMessage(type: SocketEventType?, messageJson: MessageJson): Job? {
        // Unmapped events with a null type fall back to the raw event name, so diagnostics still
        // get a key. The method returns the job launched for the three cursor-deferred events,
        // which lets handleDeviceEventBatch wait on it; every other case returns null.
        val eventKey = if (type != null) type.eventName else messageJson.optString("event", "unknown")
        val diag = ContactSyncSocketDiag

        // [diag] handler timing start
        val handlerStart = diag.noteHandlerStart(eventKey, "SocketEventHandler", "handleMessage")

        // These events advance the device-event cursor from their own completion callback.
        val isIgnoredEvent =
            type == SocketEventType.DIRECT_MESSAGE_DELIVERED ||
                    type == SocketEventType.DIRECT_MESSAGE_SYNC ||
                    type == SocketEventType.CHAT_FOLDER_SYNC

        // Set only by DIRECT_MESSAGE_DELIVERED, DIRECT_MESSAGE_SYNC and CHAT_FOLDER_SYNC; it stays
        // null for every other event, including GROUP_STATE_CHANGED, which launches work without
        // exposing the job.
        var launchJob: Job? = null

        // Exceptions thrown by a branch are logged and swallowed below instead of propagating to
        // the caller; in that case the generic timing end note and the cursor advance after the
        // when are both skipped.
        try {

            when (type) {
                SocketEventType.IDENTIFY_ACK -> {
                    // The identify handler receives the raw text first; the chat states are then
                    // decoded separately from the same JSON.
                    val rawJson = messageJson.toString()
                    identifyHandler.handleIdentifyAck(rawJson)

                    // ignoreUnknownKeys lets extra server fields through. A parse failure yields
                    // null, which leaves chatStates empty and makes the success check below fail.
                    val ackDto: IdentifyAckDto? = try {
                        Json { ignoreUnknownKeys = true;  }
                            .decodeFromString<IdentifyAckDto>(messageJson.toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        logAt(LogLevel.Error, "kotlin.Unit")
                        null
                    }

                    // Missing data or a failed parse gives an empty list and a null page marker,
                    // and these are still passed to applyChatStates.
                    val chatStates = ackDto?.data?.chatStates ?: emptyList()
                    val chatStatesNextUpdatedAfterMs = ackDto?.data?.chatStatesNextUpdatedAfterMs

                    logAt(LogLevel.Info, "SocketEventHandler: IDENTIFY_ACK chatStates=${chatStates.size} chatStatesNextUpdatedAfterMs=$chatStatesNextUpdatedAfterMs")
                    // runBlocking holds the calling thread until the chat states are stored, so
                    // the follow-up sync started next runs after they are applied.
                    runBlocking {
                        chatDataBase.applyChatStates(chatStates, chatStatesNextUpdatedAfterMs)
                    }
                    // Started on every IDENTIFY_ACK, whether or not its status is success.
                    messageEventHandler.startHomeSync()

                    // Only a successful IDENTIFY_ACK starts the blocked-users sync.
                    if (ackDto?.status == "success") {
                        onIdentifySuccess()
                    } else {
                        logAt(LogLevel.Info, "BlockedUsersSync: skip sync — IDENTIFY_ACK status=${ackDto?.status}")
                    }
                }

                SocketEventType.AUTH_ACK -> {
                    identifyHandler.onAuthAck()
                }

                SocketEventType.DIRECT_MESSAGE_SEND_RESPONSE -> {
                    val data = messageJson.getDataObject()
                    val clientMessageId = data.getString("clientMessageId")
                    val messageId = data.getString("messageId")
                    // canSeen stays null both when the key is absent and when it holds JSON null;
                    // only a real value is passed to the delivery tracker.
                    val canSeen =
                        if (data.has("canSeen") && MessageJson.NULL != data.opt("canSeen")) data.getBoolean("canSeen") else null
                    messageEventHandler.recordDeliverySeenAck(canSeen, clientMessageId, messageId)
                }

                SocketEventType.DIRECT_MESSAGE_REACTION -> {
                    messageEventHandler.onChatRead(messageJson.getString("data"))
                }
                SocketEventType.DIRECT_MESSAGE_EDIT_ACK -> {
                    messageEventHandler.onEditDirectMessageResponse(messageJson.getString("data"))
                }
                SocketEventType.DIRECT_MESSAGE_CONFIRM -> {
                    messageEventHandler.onChatReadConfirmed(messageJson.getString("data"))
                }

                SocketEventType.DIRECT_MESSAGE_DELIVERED -> {
                    val deviceEventSeq = extractDeviceEventSeq(messageJson)
                    // A seq of zero or below is passed as null. The trailing callback raises the
                    // cursor when the handler reports completion, which is why this event is in
                    // the set that the generic advance at the end of handleMessage skips.
                    launchJob = messageEventHandler.onDirectMessageDelivered(
                        messageJson.getString("data"),
                        if (deviceEventSeq <= 0L) null else deviceEventSeq,
                    ) { advanceDeviceEventSeq(deviceEventSeq) }
                }

                SocketEventType.DIRECT_MESSAGE_SYNC -> {
                    val deviceEventSeq = extractDeviceEventSeq(messageJson)
                    // Same contract as the delivered case: the seq, or null when it is not
                    // positive, plus a completion callback that moves the cursor.
                    launchJob = messageEventHandler.onDirectMessageSync(
                        messageJson.getString("data"),
                        if (deviceEventSeq <= 0L) null else deviceEventSeq,
                    ) { advanceDeviceEventSeq(deviceEventSeq) }
                }

                SocketEventType.DIRECT_MESSAGE_DELIVERED_ACK,
                SocketEventType.DIRECT_MESSAGE_DELIVERED_CONFIRM -> {
                    val data = messageJson.getDataObject()
                    val chatId = data.optString("chatId", "")
                    val lastDelivered = extractLastDeliveredMsgId(data)
                    // Ends the event when chatId is blank or none of the three fallback keys
                    // supplies a message id; the early return also skips the timing end note and
                    // the cursor advance below.
                    if (chatId.isBlank() || lastDelivered.isBlank()) {
                        logAt(LogLevel.Warn, "SocketEventHandler: DIRECT_MESSAGE_DELIVERED_ACK missing chatId/lastDeliveredMsgId data=$data")
                        return null
                    }
                    messageEventHandler.handleDeliveredAck(chatId, lastDelivered)
                }

                SocketEventType.DIRECT_MESSAGE_SEEN_ACK,
                SocketEventType.DIRECT_MESSAGE_SEEN -> {
                    val data = messageJson.getDataObject()
                    val chatId = data.optString("chatId", "")
                    val lastSeen = extractLastSeenMsgId(data)
                    if (chatId.isBlank() || lastSeen.isBlank()) {
                        logAt(LogLevel.Warn, "SocketEventHandler: DIRECT_MESSAGE_SEEN_ACK missing chatId/lastSeenMsgId data=$data")
                        return null
                    }
                    messageEventHandler.handleSeenAck(chatId, lastSeen)
                }

                SocketEventType.DIRECT_MESSAGE_SEEN_SYNC -> {
                    // Unlike the delivered and seen acks above, this case reads data with
                    // optObject and returns with a warning when it is missing.
                    val data = messageJson.optObject("data")
                    if (data == null) {
                        logAt(LogLevel.Warn, "SocketEventHandler: DIRECT_MESSAGE_SEEN_SYNC missing data")
                        return null
                    }
                    val chatId = data.optString("chatId", "")
                    val lastSeen = extractLastSeenMsgId(data)
                    // A missing deviceId is passed on as an empty string; only chatId and the seen
                    // id are required.
                    val senderDeviceId = data.optString("deviceId", "")
                    if (chatId.isBlank() || lastSeen.isBlank()) {
                        logAt(LogLevel.Warn, "SocketEventHandler: DIRECT_MESSAGE_SEEN_SYNC missing chatId/lastSeenMsgId data=$data")
                        return null
                    }
                    messageEventHandler.onDirectMessageSeenSync(chatId, lastSeen, senderDeviceId)
                }

                SocketEventType.SOCKET_PING -> {
                    pingHandler.onPing()
                }

                SocketEventType.DEVICE_EVENT_BATCH -> { handleDeviceEventBatch(messageJson) }

                SocketEventType.SYNC_DEVICE_BOOTSTRAP_REQUESTED -> {
                    handleDeviceBootstrapRequested(messageJson)
                }

                SocketEventType.SYNC_DEVICE_BOOTSTRAP_START_TRANSFER -> {
                    handleDeviceBootstrapChunk(messageJson)
                }

                SocketEventType.SYNC_DEVICE_BOOTSTRAP_BATCH -> {
                    handleBootstrapBatch(messageJson)
                }

                SocketEventType.SYNC_DEVICE_BOOTSTRAP_BATCH_ACK -> {
                    handleDeviceBootstrapBatchAck(messageJson)
                }

                SocketEventType.SYNC_DEVICE_BOOTSTRAP_CANCELLED -> {
                    handleDeviceBootstrapCancelled(messageJson)
                }

                SocketEventType.SYNC_DEVICE_BOOTSTRAP_SESSION_INFO -> {
                    handleDeviceBootstrapSessionInfo(messageJson)
                }

                SocketEventType.GET_MY_DEVICES_ACK -> { handleGetMyDevicesAck(messageJson) }

                SocketEventType.GET_MY_FULL_DEVICES_ACK -> { handleGetMyFullDevicesAck(messageJson) }

                SocketEventType.USER_DEVICES_CHANGED -> {
                    handleUserDevicesChanged(messageJson)
                }

                SocketEventType.SOCKET_PONG -> {
                    pongHandler.onPong()
                }

                SocketEventType.PRESENCE_UPDATE -> {
                    // The presence and contact-sync branches record their timing end before
                    // dispatch and are excluded from the generic end note after the when, so each
                    // event is recorded once.
                    diag.noteHandlerEnd(eventKey, "SocketEventHandler",
                        "handleMessage→PresenceEventHandler.handlePresenceUpdate", handlerStart, true, "dispatch")
                    presenceEventHandler.handlePresenceUpdate(messageJson.getString("data"))
                }

                SocketEventType.USER_PRESENCE_UPDATE -> {
                    diag.noteHandlerEnd(eventKey, "SocketEventHandler",
                        "handleMessage→PresenceEventHandler.handleUserPresenceUpdate", handlerStart, true, "dispatch")
                    presenceEventHandler.handleUserPresenceUpdate(messageJson.getString("data"))
                }

                SocketEventType.CHAT_JOIN_ACK -> {
                    presenceEventHandler.handleChatJoinAck(messageJson.getString("data"))
                }

                SocketEventType.USER_PRESENCE_CONTACTS_ACK -> {
                    diag.noteHandlerEnd(eventKey, "SocketEventHandler",
                        "handleMessage→PresenceEventHandler.handleUserPresenceContactsAck", handlerStart, true, "dispatch")
                    presenceEventHandler.handleUserPresenceContactsAck(messageJson.getString("data"))
                }

                SocketEventType.USER_PRESENCE_SUBSCRIBE_ACK -> {
                    presenceEventHandler.handlePresenceSubscribeAck(messageJson.getString("data"))
                }

                SocketEventType.USER_PRESENCE_UNSUBSCRIBE_ACK -> {
                    presenceEventHandler.handlePresenceUnsubscribeAck(messageJson.getString("data"))
                }

                SocketEventType.USER_LAST_SEEN_UPDATE -> {
                    presenceEventHandler.handleLastSeenUpdate(messageJson.getString("data"))
                }

                // Needs no handling of its own, but it still goes through the cursor step below,
                // where a payload without a seq leaves the cursor unchanged.
                SocketEventType.SOCKET_CONNECTED -> Unit

                SocketEventType.APP_STATE_ACK -> {
                    logAt(LogLevel.Info, "SocketEventHandler: app:state:ack status=${messageJson.optString("status", "")}")
                }

                SocketEventType.TYPING_START -> {
                    val data = messageJson.getDataObject()
                    val chatId = data.getString("chatId")
                    val senderId = data.optString("senderId", "") ?: ""
                    val messageType = data.optString("messageType", "")
                    // A blank or missing messageType reaches the notifier as null.
                    val typingMessageType = if (messageType == null || messageType.isBlank()) null else messageType
                    // Only the start event reports the sender to the presence handler; TYPING_STOP
                    // only notifies.
                    presenceEventHandler.onTyping(senderId)
                    messageNotifier(chatId, true, typingMessageType, senderId)
                }

                SocketEventType.TYPING_STOP -> {
                    val data = messageJson.getDataObject()
                    val chatId = data.getString("chatId")
                    val senderId = data.optString("senderId", "") ?: ""
                    val messageType = data.optString("messageType", "")
                    val typingMessageType = if (messageType == null || messageType.isBlank()) null else messageType
                    messageNotifier(chatId, false, typingMessageType, senderId)
                }

                SocketEventType.DIRECT_MESSAGE_DELETED -> {
                    messageEventHandler.onMessageDeleted(messageJson.getString("data"))
                }
                SocketEventType.DIRECT_MESSAGE_DELETED_FOR_ME -> {
                    messageEventHandler.onMessageDeletedForMe(messageJson.getString("data"))
                }
                SocketEventType.DIRECT_MESSAGE_EDITED -> {
                    messageEventHandler.onMessageEdited(messageJson.getString("data"))
                }
                SocketEventType.DIRECT_MESSAGE_REACTION_ACK -> {
                    messageEventHandler.onReactionAck(messageJson.getString("data"))
                }
                SocketEventType.DIRECT_MESSAGE_REACTION_UPDATED -> {
                    messageEventHandler.onReactionUpdated(messageJson.getString("data"))
                }
                SocketEventType.DIRECT_MESSAGE_DELETE_ACK -> {
                    messageEventHandler.onDeleteAck(messageJson.getString("data"))
                }
                SocketEventType.DIRECT_MESSAGE_PINNED,
                SocketEventType.DIRECT_CHAT_PIN_MESSAGE -> {
                    messageEventHandler.onMessagePinned(messageJson.getString("data"))
                }
                SocketEventType.DIRECT_CHAT_UNPIN_MESSAGE -> {
                    messageEventHandler.onMessageUnpinned(messageJson.getString("data"))
                }
                SocketEventType.DIRECT_MESSAGE_PIN_ACK -> {
                    messageEventHandler.onPinAck(messageJson.getString("data"))
                }
                // A remote clear and the ack of a local clear go through the same handler with the
                // same data string.
                SocketEventType.CHAT_CLEARED,
                SocketEventType.CHAT_CLEAR_ACK -> {
                    messageEventHandler.onChatCleared(messageJson.getString("data"))
                }
                SocketEventType.CHAT_DELETE_ACK -> {
                    // The server deleted the chat we asked it to delete: it goes here as it does on CHAT_DELETED,
                    // and the sender's wait (keyed by the chat id) ends; an error status rejects it.
                    val chatId = messageJson.getDataObject().getString("chatId")
                    PendingSyncRequests.resolveWaiter(BroadcastEventType.DELETE_CHAT, chatId,
                        PendingSyncRequests.containsErrorKeyword(messageJson.optString("status", "")))
                    messageEventHandler.handleChatDeleted(chatId)
                }
                SocketEventType.CHAT_DELETED,
                SocketEventType.CHAT_DELETED_SYNC -> {
                    messageEventHandler.handleChatDeleted(messageJson.getDataObject().getString("chatId"))
                }
                // Another own device cleared the chat (the fan-out of its DIRECT_MESSAGE_CLEAR_SYNC): the history goes here too.
                SocketEventType.DIRECT_MESSAGE_CLEARED -> {
                    messageEventHandler.handleChatClearedSync(messageJson.getDataObject().getString("chatId"))
                }

                SocketEventType.CHAT_FOLDER_CREATE_ACK -> {
                    // dataAsString accepts data either as an object or as a string; the envelope
                    // status is passed alongside, defaulting to an empty string.
                    messageEventHandler.onFolderCreateAck(dataAsString(messageJson), messageJson.optString("status", ""))
                }
                SocketEventType.CHAT_FOLDER_CREATED -> {
                    messageEventHandler.onFolderCreated(dataAsString(messageJson))
                }
                SocketEventType.CHAT_FOLDER_UPDATED -> {
                    messageEventHandler.onFolderUpdated(dataAsString(messageJson))
                }
                SocketEventType.CHAT_FOLDER_UPDATE_ACK -> {
                    messageEventHandler.onFolderUpdateAck(dataAsString(messageJson), messageJson.optString("status", ""))
                }
                SocketEventType.CHAT_FOLDER_ADD_CHATS_ACK -> {
                    messageEventHandler.onFolderChatsAck(dataAsString(messageJson), messageJson.optString("status", ""), true)
                }
                SocketEventType.CHAT_FOLDER_REMOVE_CHATS_ACK -> {
                    messageEventHandler.onFolderChatsAck(dataAsString(messageJson), messageJson.optString("status", ""), false)
                }
                SocketEventType.CHAT_FOLDER_DELETE_ACK -> {
                    messageEventHandler.onFolderDeleteAck(dataAsString(messageJson), messageJson.optString("status", ""))
                }
                SocketEventType.CHAT_FOLDER_SYNC -> {
                    // The seq is read before launching; the callback raises the cursor to it when
                    // the folder sync finishes. Unlike the message cases, a non-positive seq is
                    // not turned into null here, and advanceDeviceEventSeq ignores it.
                    val deviceEventSeq = extractDeviceEventSeq(messageJson)
                    launchJob = messageEventHandler.onFolderSync(dataAsString(messageJson)) {
                        advanceDeviceEventSeq(deviceEventSeq)
                    }
                }
                // The server's answer to our folder sync ends the sender's wait (the oldest one: the answer names no folder).
                SocketEventType.CHAT_FOLDER_SYNC_ACK -> PendingSyncRequests.resolveWaiter(BroadcastEventType.CHAT_FOLDER_SYNC, null,
                    !isSuccessfulChatFlagSyncStatus(messageJson.getDataObject().optString("status", messageJson.optString("status", ""))))
                SocketEventType.CHAT_FOLDER_DELETED -> {
                    messageEventHandler.onFolderDeleted(dataAsString(messageJson))
                }

                SocketEventType.USER_SYNC_CONTACTS -> {
                    diag.noteHandlerEnd(eventKey, "SocketEventHandler",
                        "handleMessage→handleUserSyncContacts", handlerStart, true, "dispatch")
                    handleUserSyncContacts(messageJson.getDataObject())
                }

                SocketEventType.ARCHIVE_CHAT_SYNC ->
                    resolveOrApplyChatFlagSync(messageJson.getDataObject(), BroadcastEventType.ARCHIVE_CHAT, "archived") { handleChatArchive(it) }

                // The server's answer to our chat lock ends the sender's wait, keyed by the trimmed chat id; one without a
                // status is another own device's lock (the request carries no flag, so a lock unless it says otherwise).
                SocketEventType.CHAT_LOCK -> {
                    val data = messageJson.getDataObject()
                    val status = data.optString("status", "")
                    if (status.isNotEmpty()) PendingSyncRequests.resolveWaiter(BroadcastEventType.LOCK_CHAT,
                        data.optString("chatId", "").trim(), !isSuccessfulChatFlagSyncStatus(status))
                    else launchJob = scopeHolder.scope.launch {
                        chatLockAck(messageEventHandler, data.optString("chatId", "").trim(), data.optBoolean("isLocked", true),
                            data.optString("senderDeviceId", ""))
                    }
                }

                // The server's answer to our chat lock state (the secret code's setup, update or reset) ends the sender's
                // wait, keyed by the operation and revision it sent (pendingChatLockState).
                SocketEventType.CHAT_LOCK_STATE -> {
                    val status = messageJson.getDataObject().optString("status", "")
                    if (status.isNotEmpty()) PendingSyncRequests.resolveWaiter(BroadcastEventType.CHAT_LOCK_STATE,
                        pendingChatLockState?.let { "${it.operation.name}|${it.revision}" }, !isSuccessfulChatFlagSyncStatus(status))
                }

                SocketEventType.PIN_CHAT_SYNC ->
                    resolveOrApplyChatFlagSync(messageJson.getDataObject(), PendingOperationType.PIN_CHAT, "pinned") { handleChatPin(it) }

                SocketEventType.GROUP_STATE_CHANGED -> {
                    val data = messageJson.getDataObject()
                    logAt(LogLevel.Info, "SocketEventHandler: GROUP_STATE_CHANGED action=${data.optString("action", "")}")
                    // The group state change is applied on the handler scope, so this branch
                    // returns at once with no job for a batch replay to wait on.
                    scopeHolder.scope.launch {
                        groupSyncManager.onGroupStateChanged(data)
                    }
                }

                // A member's new message (or edit) in a group: the group is synced, which fetches, decrypts and stores it.
                SocketEventType.GROUP_RECEIVE_MESSAGE -> {
                    val groupId = messageJson.getDataObject().optString("groupId", "")
                    scopeHolder.scope.launch { SyncGroupOnOpenTask(this@SocketEventHandler)(groupId) }
                }

                // The owner deleted the group: it is flagged deleted, and its open pages (chat, info, members) hear of it.
                SocketEventType.GROUP_DELETED -> {
                    val groupId = messageJson.getDataObject().optString("groupId", "")
                    if (groupId.isNotBlank()) scopeHolder.scope.launch { groupRepository.markGroupDeleted(groupId) }
                }

                // Targeted profile-picture refresh for a single user.
                SocketEventType.USER_UPDATE_PROFILE_PICTURE -> {
                    val payload = messageJson.getDataObject()
                    val userId = payload.optString("userId", "")
                    // The picture value is only logged; the updater receives the user id alone.
                    val newState = payload.optString("profilePicture", "")
                    logAt(LogLevel.Info, "SocketEventHandler: USER_UPDATE_PROFILE_PICTURE userId=$userId state=$newState")
                    if (userId.isNullOrBlank()) {
                        logAt(LogLevel.Warn, "SocketEventHandler: USER_UPDATE_PROFILE_PICTURE blank userId — skipping")
                    } else {
                        profilePictureUpdater(userId)
                    }
                }

                // Another user's new display name is stored as the server's name for that contact (the names the
                // user set stay as they are), and its direct chat takes it as title, as the chat list's lookup does.
                SocketEventType.USER_PROFILE_UPDATED -> {
                    val payload = messageJson.getDataObject()
                    val userId = payload.optString("userId", "")
                    val displayName = payload.optString("displayName", "")
                    if (userId.isNotBlank() && displayName.isNotBlank()) scopeHolder.scope.launch {
                        presenceEventHandler.contactDataBase.applyDisplayNameFromServer(userId, displayName)
                        val chatId = contactRepository.getContactByUserId(userId)?.directChatId ?: return@launch
                        chatDataBase.getChat(chatId)?.takeIf { it.title != displayName }?.let { chatDataBase.renameChat(chatId, displayName) }
                    }
                }

                SocketEventType.USER_BLOCKED -> {
                    handleUserBlocked(messageJson.getDataObject())
                }

                SocketEventType.USER_UNBLOCKED -> {
                    handleUserUnblocked(messageJson.getDataObject())
                }

                // The server's answer to our delete sync ends the sender's wait, which is keyed by
                // the chat id (PendingSyncRequests); an error status rejects it.
                SocketEventType.DIRECT_MESSAGE_DELETE_FOR_EVERYONE_SYNC_ACK,
                SocketEventType.DIRECT_MESSAGE_DELETE_FOR_ME_SYNC_ACK -> {
                    val kind = if (type == SocketEventType.DIRECT_MESSAGE_DELETE_FOR_ME_SYNC_ACK) PendingOperationType.DELETE_FOR_ME else PendingOperationType.DELETE_FOR_EVERYONE
                    val rejected = PendingSyncRequests.containsErrorKeyword(messageJson.optString("status", ""))
                    PendingSyncRequests.resolveWaiter(kind, messageJson.getDataObject().optString("chatId", ""), rejected)
                }
                // The server answers our clear sync under the request's own name; the answer ends its wait the same way.
                SocketEventType.DIRECT_MESSAGE_CLEAR_SYNC -> PendingSyncRequests.resolveWaiter(BroadcastEventType.CLEAR_CHAT,
                    messageJson.getDataObject().optString("chatId", ""), PendingSyncRequests.containsErrorKeyword(messageJson.optString("status", "")))
                // The same for our pin and unpin of a message, whose wait is keyed by the chat and the message.
                SocketEventType.DIRECT_CHAT_PIN_MESSAGE_ACK,
                SocketEventType.DIRECT_CHAT_UNPIN_MESSAGE_ACK -> {
                    val kind = if (type == SocketEventType.DIRECT_CHAT_PIN_MESSAGE_ACK) PendingOperationType.PIN_MESSAGE else PendingOperationType.UNPIN_MESSAGE
                    val rejected = PendingSyncRequests.containsErrorKeyword(messageJson.optString("status", ""))
                    val data = messageJson.getDataObject()
                    PendingSyncRequests.resolveWaiter(kind, buildMessageKey(data.optString("chatId", ""), data.optString("messageId", "")), rejected)
                }

                // Another own device logged this one out, or the server ended the session: sign out.
                SocketEventType.USER_SESSION_LOGOUT,
                SocketEventType.SESSION_EXPIRED -> onSessionEnded()

                // The server refused the access token: refresh it and resume, or sign out when the refresh is refused.
                SocketEventType.AUTH_ACCESS_TOKEN_EXPIRED -> identifyHandler.requestAccessToken(onSessionEnded)

                // Another own device was logged out: it leaves the sessions list, and the own roster is asked again.
                SocketEventType.DEVICE_REMOVED -> {
                    val deviceId = messageJson.getDataObject().optString("deviceId", "")
                    @Suppress("UNCHECKED_CAST")
                    CallStateHolder.connectionState.value = (CallStateHolder.connectionState.value as List<AuthEntity.Session>)
                        .filter { it.deviceId != deviceId }
                    CallStateHolder.sessionsVersion.value += 1L
                    devicesRefreshPending.set(true)
                    emitter(SocketEventType.GET_MY_DEVICES, "{}")
                }

                else -> {
                    // Events without a dedicated branch are classified by EventRouting. Call
                    // events go to the call data source, chat events go to the group messaging
                    // router, and the rest are logged at warning or debug level.
                    if (type == null) {
                        logAt(LogLevel.Warn, "SocketEventHandler: Received null/unmapped event raw='${messageJson.optString("event", "")}'")
                    } else {
                        when (val route = EventRouter.createHandler(type)) {
                            // ── Call events → delegate to CallSocketDataSource ──
                            is CallEventFilterAlt -> {
                                // Bad-request and server-error events are counted first, then
                                // handed to the call service like any other call event.
                                if (route.event == SocketEventType.BAD_REQUEST || route.event == SocketEventType.INTERNAL_SERVER_ERROR) {
                                    ServerErrorTracker.record(route.event.eventName)
                                }
                                val callService = callServiceProvider()
                                // When the provider returns some other TorleRoService, the
                                // event is dropped without a log; only a null result is warned
                                // about.
                                if (callService != null && callService is CallSocketDataSource) {
                                    callService.handleEvent(route.event, messageJson)
                                } else if (callService == null) {
                                    logAt(LogLevel.Warn, "SocketEventHandler: Call event received but CallSocketDataSource not available: ${route.event}")
                                }
                            }

                            // ── Messaging / group — delegate to eventRouter ──
                            is UnknownEvent -> {
                                // The router receives the event type resolved by the route
                                // together with the full envelope, not only its data.
                                eventRouter.handle(route.component1(), messageJson)
                            }

                            is ConversationEventFilter -> {
                                logAt(LogLevel.Warn, "SocketEventHandler: Unhandled event: ".plus(route.event.eventName))
                            }

                            else -> logAt(LogLevel.Debug, "SocketEventHandler: Event ${type.eventName} routed via EventRouter but already handled")
                        }
                    }
                }
            }

            // ── [diag] handler timing end ─────────────────────────────────────
            if (type != SocketEventType.PRESENCE_UPDATE &&
                type != SocketEventType.USER_PRESENCE_UPDATE &&
                type != SocketEventType.USER_PRESENCE_CONTACTS_ACK &&
                type != SocketEventType.USER_SYNC_CONTACTS) {
                ContactSyncSocketDiag.noteHandlerEnd(eventKey, "SocketEventHandler", "handleMessage", handlerStart, false, "dispatched (non-contact/presence path)")
            }

            // For every event outside the deferred set, the highest deviceEventSeq from the
            // envelope or its data is applied once the branch returns without throwing; a result
            // of -1 from a payload without a seq leaves the cursor alone.
            if (!isIgnoredEvent) {
                val seq = extractDeviceEventSeq(messageJson)
                if (seq > 0L) {
                    advanceDeviceEventSeq(seq)
                }
            }
            // Returning the job lets a batch replay wait for a deferred event to complete before
            // the next event starts.
            return launchJob
        } catch (e: Exception) {
            // The whole envelope is logged on failure; launchJob is still returned if it was set
            // before the exception.
            logAt(LogLevel.Error, "handleMessage: $messageJson")
            e.printStackTrace()
            logAt(LogLevel.Error, "handleMessage: $Unit")
        }
        return launchJob
    }

    // -------------------------------------------------------------------------
    // Helpers for seq / payload parsing
    // -------------------------------------------------------------------------

    private inline fun logAt(level: LogLevel, message: String) {
        // Severity is checked before logging, but the message string is already built at the call
        // site, so any side effect inside it always runs.
        val logger = Logging.logger
        if (logger.config.minSeverity <= level) {
            logger.log(level, message)
        }
    }

    /**
     * Reads `deviceEventSeq` from the envelope and from its `data` (object or array of objects)
     * and returns the highest one; missing values yield -1.
     */
    fun extractDeviceEventSeq(json: MessageJson): Long {
        // Each getLong is wrapped because a missing or non-numeric key throws, and the catch
        // leaves the value at -1. Example: envelope seq 5 and a data array whose items carry 7 and
        // nothing gives 7; no seq anywhere gives -1.
        var best = -1L
        try {
            best = json.getLong("deviceEventSeq")
        } catch (_: Exception) {
        }
        // Clamps negative envelope values to -1, so the result is always either a real seq or -1.
        if (best <= -1L) {
            best = -1L
        }

        when (val data = json.opt("data")) {
            is MessageJson -> {
                var nested = -1L
                try {
                    nested = data.getLong("deviceEventSeq")
                } catch (_: Exception) {
                }
                if (nested > best) {
                    best = nested
                }
            }
            is MessageJsonArray -> {
                val size = data.items.size
                for (i in 0 until size) {
                    // Array entries that are not objects are skipped rather than failing the scan.
                    val item = data.optObject(i) ?: continue
                    var nested = -1L
                    try {
                        nested = item.getLong("deviceEventSeq")
                    } catch (_: Exception) {
                    }
                    if (nested > best) {
                        best = nested
                    }
                }
            }
            else -> Unit
        }

        return best
    }

    // Falls back from lastDeliveredMsgId to messageId to the last entry of messageIds. Example:
    // with the first two blank and messageIds holding a, b and c, the result is c; with all three
    // absent the result is empty, and callers treat that as missing.
    fun extractLastDeliveredMsgId(data: MessageJson): String {
        val lastDelivered = data.optString("lastDeliveredMsgId", "")
        if (!lastDelivered.isBlank()) {
            return lastDelivered
        }
        val messageId = data.optString("messageId", "")
        if (!messageId.isBlank()) {
            return messageId
        }
        val messageIds = data.optArray("messageIds")
        if (messageIds != null) {
            val items = messageIds.items
            if (items.size > 0) {
                // The last element of the list is returned; an empty array falls through to the
                // empty result.
                return messageIds.optString(items.size - 1)
            }
        }
        return ""
    }

    // Uses the same fallback order as extractLastDeliveredMsgId, starting from lastSeenMsgId
    // instead.
    fun extractLastSeenMsgId(data: MessageJson): String {
        val lastSeen = data.optString("lastSeenMsgId", "")
        if (!lastSeen.isBlank()) {
            return lastSeen
        }
        val messageId = data.optString("messageId", "")
        if (!messageId.isBlank()) {
            return messageId
        }
        val messageIds = data.optArray("messageIds")
        if (messageIds != null) {
            val items = messageIds.items
            if (items.size > 0) {
                return messageIds.optString(items.size - 1)
            }
        }
        return ""
    }

    /** Returns `data` as JSON text when it is an object, otherwise its string value. */
    fun dataAsString(json: MessageJson): String {
        // An object in data is serialized back to JSON text; otherwise data is read as a string,
        // and an absent key gives an empty string.
        val data = json.optObject("data")
        if (data != null) {
            return data.toString()
        }
        return json.optString("data", "")
    }

    fun advanceDeviceEventSeq(seq: Long) {
        // Zero and negative values stand for "no seq" and never move the cursor.
        if (seq <= 0L) return
        val previous = lastDeviceEventSeq.get()
        // accumulateAndGet with maxOf keeps the cursor monotonic under concurrent callers.
        // Example: with the cursor at 10, seq 8 leaves it at 10, while seq 12 raises it to 12.
        val updated = lastDeviceEventSeq.accumulateAndGet(seq) { current, incoming ->
            maxOf(current, incoming)
        }
        // Persists and logs only when this call's seq became the new maximum. In the 10-then-8
        // example, updated is 10, not 8, so nothing is written.
        if (updated == seq && updated > previous) {
            // The write runs on the IO scope and stores the value read at that moment, which is at
            // least this seq.
            scopeHolder.scope.launch {
                localDataSource.saveLastEventSequence(lastDeviceEventSeq.get())
            }
            logAt(LogLevel.Info, "SocketEventHandler: lastDeviceEventSeq advanced $previous -> $updated")
        }
    }

    // The server's answer to our own chat flag sync (pin, archive) carries a status and ends our wait, keyed by the chat
    // and the [flag]; the same sync from another device of this account carries none and is applied here.
    private inline fun resolveOrApplyChatFlagSync(data: MessageJson, kind: Enum<*>, flag: String, apply: (MessageJson) -> Unit) {
        val status = data.optString("status", "")
        if (status.isEmpty()) apply(data)
        else PendingSyncRequests.resolveWaiter(kind, buildChatKey(data.optString("chatId", ""), data.optBoolean(flag)),
            !isSuccessfulChatFlagSyncStatus(status))
    }

    fun handleChatArchive(json: MessageJson) {
        val chatId = json.optString("chatId", "")
        // A missing or non-boolean isArchive is read as false, so archiveChat is called with
        // false; an empty chatId skips the store call entirely.
        val isArchive = try { json.getBoolean("isArchive") } catch (_: Exception) { false }

        if (chatId.isNotEmpty()) {
            scopeHolder.scope.launch {
                chatDataBase.setPinned(chatId, isArchive)
            }
        }
    }

    fun handleChatPin(json: MessageJson) {
        val chatId = json.optString("chatId", "")
        // Same rule as archiving: a missing or non-boolean isPin is read as false, and an empty
        // chatId skips the update.
        val isPin = try { json.getBoolean("isPin") } catch (_: Exception) { false }

        if (chatId.isNotEmpty()) {
            scopeHolder.scope.launch {
                chatDataBase.setHidden(chatId, isPin)
            }
        }
    }

    // ── Device bootstrap ────────────────────────────────────────────────────

    fun handleDeviceBootstrapBatchAck(json: MessageJson) {
        // The ack fields may sit under data or at the top level; whichever object is found is
        // parsed.
        var body = json
        val nested = json.optObject("data")
        if (nested != null) {
            body = nested
        }
        val rawJson = body.toString()
        val data: DeviceBootstrapBatchAckData? = try {
            Json { ignoreUnknownKeys = true;  }
                .decodeFromString<DeviceBootstrapBatchAckData>(rawJson)
        } catch (e: Exception) {
            e.printStackTrace()
            logAt(LogLevel.Error, "kotlin.Unit")
            null
        }
        // When the typed parse gives no batchIndex, the raw key is read with -1 as its default,
        // but only if the key is present; otherwise batchIndex stays null.
        val batchIndex: Int? = data?.batchIndex
            ?: body.optInt(-1, "batchIndex").takeIf { body.map.containsKey("batchIndex") }

        logAt(LogLevel.Info, "SocketEventHandler: ← SYNC_DEVICE_BOOTSTRAP_BATCH_ACK sessionId=${data?.sessionId} batchIndex=$batchIndex status=${data?.status}")

        // pendingAck holds the waiter that the batch sender registered; without one, the ack is
        // only logged.
        val deferred = bootstrapState.pendingAck.get()
        if (deferred == null) {
            logAt(LogLevel.Warn, "DeviceBootstrapBatchSender: batch:ack with no pending waiter (batchIndex=$batchIndex)")
        } else {
            val index = batchIndex ?: -1
            logAt(LogLevel.Info, "DeviceBootstrapBatchSender: ← batch:ack batchIndex=$index")
            // A missing index completes the waiter with -1; the waiter stays in pendingAck, since
            // only cancel and disconnect clear it.
            deferred.complete(index)
        }
    }

    fun handleDeviceBootstrapCancelled(json: MessageJson) {
        val body = json.optObject("data") ?: json
        // Parsing is wrapped twice; a failure in either layer leaves data null, and the cancel
        // still proceeds with the default reason.
        val data: DeviceBootstrapCancelledData? = runCatching {
            val rawJson = body.toString()
            try {
                Json { ignoreUnknownKeys = true;  }
                    .decodeFromString<DeviceBootstrapCancelledData>(rawJson)
            } catch (e: Exception) {
                e.printStackTrace()
                logAt(LogLevel.Error, "kotlin.Unit")
                null
            }
        }.getOrNull()

        logAt(LogLevel.Info, "SocketEventHandler: ← SYNC_DEVICE_BOOTSTRAP_CANCELLED sessionId=${data?.sessionId} targetDeviceId=${data?.targetDeviceId} reason=${data?.reason} status=${data?.status}")

        // The reason falls back from reason to status to a fixed text and is used for logging
        // only.
        val reason = data?.reason ?: data?.status ?: "server cancelled"
        // Runs under the same lock as markRequestArrived and acceptSession, so once this block
        // starts, no request can be accepted under the old epoch.
        synchronized(lock) {
            // The epoch is incremented inside the log message; because the string is built before
            // logAt checks severity, the increment happens at every log level.
            logAt(LogLevel.Info, "SocketEventHandler: device bootstrap cancelled epoch=${bootstrapEpoch.incrementAndGet()} reason=$reason")
            // Bumping the sender's generation and failing its waiter with CancellationException
            // resumes whatever is suspended on the ack instead of leaving it waiting.
            bootstrapState.generation.incrementAndGet()
            // getAndSet clears the waiter atomically, so a late batch ack finds none and is only
            // logged.
            bootstrapState.pendingAck.getAndSet(null)
                ?.completeExceptionally(CancellationException("bootstrap transfer cancelled"))
            pendingSession.set(null)
            // Queued per-device jobs are cancelled before the tracking sets are cleared, and
            // onBootstrapReset has already run inside the same lock.
            pendingJobs.values.forEach { it.cancel() }
            pendingJobs.clear()
            awaitingSessionIds.clear()
            arrivedChatIds.clear()
            onBootstrapReset()
        }
    }

    fun handleDeviceBootstrapRequested(json: MessageJson) {
        // The epoch is captured when the event is received, before the launch; if a cancel or
        // disconnect bumps it while this coroutine waits for the mutex, the request is dropped.
        val epoch = bootstrapEpoch.get()
        scopeHolder.scope.launch {
            // The mutex serializes acceptance from bootstrap:requested and from recovered session
            // info, so only one runs at a time.
            mutex.withLock {
                if (!isCurrentEpoch(epoch)) return@withLock
                val data = json.optObject("data") ?: json
                val targetDeviceId = data.optString("targetDeviceId", "")
                val sessionId = data.optString("sessionId", "")
                // A blank target, or a stale epoch found by markRequestArrived, ends processing.
                // The epoch is checked again there, under the lock, because a reset may land after
                // the check above.
                if (targetDeviceId.isBlank() || !markRequestArrived(epoch, targetDeviceId)) return@withLock
                // No BootstrapSession is passed, so pendingSession keeps its value and only
                // sessionAcceptor is called; an accepted request is answered with ACCEPTED.
                if (acceptSession(epoch, sessionId, targetDeviceId, null)) {
                    app.socket.BootstrapAcceptJob(this@SocketEventHandler, epoch, sessionId, targetDeviceId).run()
                }
            }
        }
    }

    fun handleDeviceBootstrapSessionInfo(json: MessageJson) {
        var body = json
        val nested = json.optObject("data")
        if (nested != null) {
            body = nested
        }
        val targetDeviceId = body.optString("targetDeviceId", "")
        val sessionId = body.optString("sessionId", "")
        val status = body.optString("status", "")
        // nextBatchIndex defaults to 1 and lastDeliveredBatch to 0 when absent; both values are
        // only logged.
        val nextBatchIndex = body.optInt(1, "nextBatchIndex")
        val lastDeliveredBatch = body.optInt(0, "lastDeliveredBatch")
        DebugLog.info("SocketEventHandler: ← SYNC_DEVICE_BOOTSTRAP_SESSION_INFO sessionId=$sessionId targetDeviceId=$targetDeviceId status=$status nextBatchIndex=$nextBatchIndex lastDeliveredBatch=$lastDeliveredBatch")

        // Only a device still waiting for session info is handled. remove both tests for the entry
        // and consumes it, so a duplicate reply returns here.
        if (targetDeviceId.isBlank() || !awaitingSessionIds.remove(targetDeviceId)) {
            return
        }
        // If bootstrap:requested already arrived for the device, that path handles the session and
        // this reply is dropped.
        if (arrivedChatIds.contains(targetDeviceId)) {
            DebugLog.info("BootstrapRecovery: requested arrived while waiting for session info")
            return
        }
        // Only a pending or in_progress session can be resumed; any other status, including an
        // empty one, ends recovery.
        if (status != "pending" && status != "in_progress") {
            DebugLog.info("BootstrapRecovery: no recoverable bootstrap session status=$status")
            return
        }
        if (sessionId.isBlank()) {
            DebugLog.warn("BootstrapRecovery: server has bootstrap session but session:info does not contain sessionId. Backend must return sessionId or resend bootstrap:requested.")
            return
        }
        // Captured before launching, so acceptSession, which checks the epoch under the lock,
        // rejects the session if a reset happens while this coroutine waits for the mutex.
        val epoch = bootstrapEpoch.get()
        scopeHolder.scope.launch {
            mutex.withLock {
                acceptSession(epoch, sessionId, targetDeviceId, null)
            }
        }
    }

    fun handleDeviceBootstrapChunk(json: MessageJson) {
        val epoch = bootstrapEpoch.get()
        scopeHolder.scope.launch {
            // START_TRANSFER runs the transfer only while the epoch captured on receipt is still
            // current; otherwise it is dropped without a log.
            if (isCurrentEpoch(epoch)) {
                app.socket.BootstrapStartTransferHandler(this@SocketEventHandler, epoch, json)()
            }
        }
    }

    /** A batch of the history transfer reaching this (new) device; one queued before a cancel or disconnect is dropped. */
    fun handleBootstrapBatch(json: MessageJson) {
        val epoch = bootstrapEpoch.get()
        scopeHolder.scope.launch {
            if (isCurrentEpoch(epoch)) bootstrapState.handleBootstrapBatch(json)
        }
    }

    // ── Device-based sync ────────────────────────────────────────────────────

    /**
     * `DEVICE_EVENT_BATCH` dispatcher: replays each inner event through [handleMessage]
     * (waiting for any job it returns) and requests the next page while `hasMore` is set.
     */
    fun handleDeviceEventBatch(json: MessageJson) {
        // A batch without a data object is logged and ignored; no next page is requested and
        // pendingState is left as it was.
        val data = json.optObject("data") ?: run {
            logAt(LogLevel.Warn, "SocketEventHandler: DEVICE_EVENT_BATCH missing data field")
            return
        }
        val eventsArray = data.optArray("events")
        // A missing hasMore is read as false, which ends paging. nextSeq is only logged; the next
        // request uses the local cursor instead.
        val hasMore = try { data.getBoolean("hasMore") } catch (_: Exception) { false }
        val nextSeq = try { data.getLong("nextSeq") } catch (_: Exception) { -1L }
        val eventCount = eventsArray?.items?.size ?: 0
        logAt(LogLevel.Info, "SocketEventHandler: DEVICE_EVENT_BATCH received — $eventCount event(s), nextSeq=$nextSeq, hasMore=$hasMore")

        // pendingState is set to 1, and any catchupJob is cancelled and dropped before the replay;
        // both paths that end catch-up later set it to 2 and call restartBackfill.
        messageEventHandler.pendingState.set(1)
        messageEventHandler.catchupJob?.cancel()
        messageEventHandler.catchupJob = null

        if (eventsArray != null) {
            try {
                // The group router receives the whole events array first, blocking until it
                // finishes, before the per-event replay below runs.
                runBlocking {
                    eventRouter.handleBatch(eventsArray)
                }

                for (i in 0 until eventCount) {
                    val innerJson = eventsArray.optObject(i) ?: continue
                    val innerEvent = innerJson.optString("event", "")
                    if (innerEvent.isNullOrBlank()) {
                        logAt(LogLevel.Warn, "SocketEventHandler: DEVICE_EVENT_BATCH inner event $i missing 'event' field; skipping")
                        continue
                    }
                    // This call turns the inner event name into a SocketEventType, and the result
                    // decides the replay path.
                    val innerType = SocketEventType.entries.firstOrNull { it.eventName == innerEvent }
                    // These events are not replayed; only their cursor is applied.
                    if (innerType == SocketEventType.DIRECT_MESSAGE_DELIVERED_CONFIRM ||
                        innerType == SocketEventType.DIRECT_MESSAGE_SEEN ||
                        innerType == SocketEventType.PIN_CHAT_SYNC ||
                        innerType == SocketEventType.ARCHIVE_CHAT_SYNC
                    ) {
                        logAt(LogLevel.Info, "SocketEventHandler: DEVICE_EVENT_BATCH skipping replay event: $innerEvent")
                        // Skipped events still move the cursor by their own seq, so the next page
                        // request starts after them.
                        val seq = extractDeviceEventSeq(innerJson)
                        if (seq > 0L) {
                            advanceDeviceEventSeq(seq)
                        }
                        continue
                    }
                    logAt(LogLevel.Info, "SocketEventHandler: DEVICE_EVENT_BATCH replaying [${i + 1}/$eventCount]: $innerEvent")
                    // Message ordering events are logged at warning level together with their
                    // data, so the replay order can be traced in the log.
                    if (innerType == SocketEventType.DIRECT_MESSAGE_SYNC ||
                        innerType == SocketEventType.DIRECT_MESSAGE_SEND_RESPONSE ||
                        innerType == SocketEventType.DIRECT_MESSAGE_DELIVERED
                    ) {
                        logAt(
                            LogLevel.Warn,
                            "MsgOrder: DEVICE_EVENT_BATCH_REPLAY event=$innerEvent index=${i + 1}/$eventCount data=${innerJson.optObject("data")}"
                        )
                    }
                    // Mark replayed CALL_INCOMING events so the call handler can tell them apart.
                    if (innerType == SocketEventType.CALL_INCOMING) {
                        innerJson.put("__replayed", true)
                    }
                    // Recursing into handleMessage applies each event's own cursor step. Joining
                    // the returned job with runBlocking makes a deferred event complete, and move
                    // the cursor, before the next event starts.
                    val job = handleMessage(innerType, innerJson)
                    job?.let { runBlocking { it.join() } }
                }
            } catch (e: Throwable) {
                // On any failure, including cancellation, catch-up is marked finished and backfill
                // restarted before the error is rethrown; handleMessage, the caller, catches and
                // logs Exceptions.
                messageEventHandler.pendingState.set(2)
                messageEventHandler.restartBackfill()
                throw e
            }
        }

        if (!hasMore) {
            // Last page — mark catch-up as done.
            messageEventHandler.pendingState.set(2)
            messageEventHandler.restartBackfill()
        }

        if (hasMore) {
            val currentSeq = lastDeviceEventSeq.get()
            logAt(LogLevel.Info, "SocketEventHandler: Requesting next DEVICE_SYNC batch with lastDeviceEventSeq=$currentSeq")
            // The request carries the cursor after this page's replay, not nextSeq. Example: a
            // page whose events reach seq 40 sends 40, unless the cursor was already higher.
            val next = DeviceSyncNextRequest(currentSeq)
            emitter(SocketEventType.DEVICE_SYNC_NEXT, Json { ignoreUnknownKeys = true;  }.encodeToString(next))
        } else {
            logAt(LogLevel.Info, "SocketEventHandler: DEVICE_EVENT_BATCH sync complete")
        }
    }

    // ── GET_MY_DEVICES_ACK ───────────────────────────────────────────────────

    /**
     * `GET_MY_DEVICES_ACK`: [knownDeviceIds] is replaced with the device list from the ack.
     */
    fun handleGetMyDevicesAck(json: MessageJson) {
        // A parse failure ends here and leaves both the roster and the refresh flag untouched.
        val rawJson = json.toString()
        val ack: GetMyDevicesAckDto? = try {
            Json { ignoreUnknownKeys = true;  }
                .decodeFromString<GetMyDevicesAckDto>(rawJson)
        } catch (e: Exception) {
            e.printStackTrace()
            logAt(LogLevel.Error, "kotlin.Unit")
            null
        }

        if (ack == null) {
            logAt(LogLevel.Warn, "SocketEventHandler: GET_MY_DEVICES_ACK could not be parsed")
            return
        }

        val deviceIds = ack.data.devices
        // Snapshot the previous roster before replacing it.
        val previousIds = knownDeviceIds.toSet()
        // The set is updated in place (new ids added, then stale ones dropped), so the lambdas
        // handed to the sub-handlers read the new roster without being rebuilt.
        knownDeviceIds.addAll(deviceIds)
        knownDeviceIds.retainAll(deviceIds.toSet())

        val newDeviceIds = deviceIds.filterNot { it in previousIds }
        // Cleared on every parsed ack; the ack to a pending refresh (a device added or removed) is told on.
        if (devicesRefreshPending.getAndSet(false)) onMyDevicesChanged()
        // The device store is seeded with the full new list, not only the newly added ids.
        scopeHolder.scope.launch {
            myDevicesCache.seed(deviceIds)
        }
    }

    /**
     * `GET_MY_FULL_DEVICES_ACK` — refreshes the cached device sessions.
     *
     * Handles two wire shapes:
     *   1. typed DTO — `data.devices[]`
     *   2. raw array — `data.devices` or a top-level `devices`, whose entries are objects or bare ids
     * The raw array is used only when the typed parse yields no devices.
     */
    fun handleGetMyFullDevicesAck(json: MessageJson) {
        // The typed DTO is tried first; its devices are mapped to AuthEntity.Session, with blank
        // display names turned into null.
        val rawJson = json.toString()
        val typed: GetMyFullDevicesAckDto? = try {
            Json { ignoreUnknownKeys = true;  }
                .decodeFromString<GetMyFullDevicesAckDto>(rawJson)
        } catch (e: Exception) {
            e.printStackTrace()
            logAt(LogLevel.Error, "kotlin.Unit")
            null
        }
        val typedFull: List<AuthEntity.Session>? = typed?.data?.devices?.map { d ->
            AuthEntity.Session(
                deviceId         = d.deviceId,
                platform         = d.platform,
                os               = d.os,
                osVersion        = d.osVersion,
                screenResolution = d.screenResolution,
                appVersion       = d.appVersion,
                lastActivity     = d.lastActivity,
                location         = d.location?.let {
                    AuthEntity.SessionLocation(
                        country   = it.country,
                        city      = it.city,
                        ipAddress = it.ipAddress
                    )
                },
                displayName      = d.displayName?.takeIf { it.isNotBlank() }
            )
        }

        // Resolve the devices array (prefer `data.devices`, fall back to a top-level `devices`).
        val dataObj = json.optObject("data")
        val devicesArr = dataObj?.optArray("devices") ?: json.optArray("devices")

        var full: List<AuthEntity.Session>? = typedFull
        // The raw array is read only when the typed result is null or empty. If there is neither,
        // full stays null and the ack is dropped below; an empty typed list with no raw array
        // keeps full empty, which clears the cached sessions.
        if (full.isNullOrEmpty() && devicesArr != null) {
            full = buildList {
                for (i in 0 until devicesArr.items.size) {
                    val device = devicesArr.optObject(i)
                    if (device != null) {
                        // When deviceId is blank, the id key is used instead; entries with neither
                        // are skipped.
                        val id = device.optString("deviceId", "").ifBlank { device.optString("id", "") }
                        if (id.isBlank()) continue
                        this.add(
                            AuthEntity.Session(
                                deviceId         = id,
                                platform         = device.optString("platform", "").takeIf { it.isNotBlank() },
                                os               = device.optString("os", "").takeIf { it.isNotBlank() },
                                osVersion        = device.optString("osVersion", "").takeIf { it.isNotBlank() },
                                screenResolution = device.optString("screenResolution", "").takeIf { it.isNotBlank() },
                                appVersion       = device.optString("appVersion", "").takeIf { it.isNotBlank() },
                                lastActivity     = if (device.map.containsKey("lastActivity") && MessageJson.NULL != device.opt("lastActivity")) {
                                    // lastActivity accepts a positive number or a numeric string:
                                    // 42 or "42" gives 42, while 0, "abc" or JSON null give null.
                                    when (val raw = device.opt("lastActivity")) {
                                        is Number -> raw.toLong().takeIf { it > 0 }
                                        is String -> raw.toLongOrNull()?.takeIf { it > 0 }
                                        else -> null
                                    }
                                } else null,
                                location         = device.optObject("location")?.let { loc ->
                                    AuthEntity.SessionLocation(
                                        country   = loc.optString("country", "").takeIf { it.isNotBlank() },
                                        city      = loc.optString("city", "").takeIf { it.isNotBlank() },
                                        ipAddress = loc.optString("ipAddress", "").takeIf { it.isNotBlank() }
                                    )
                                },
                                displayName      = device.optString("displayName", "").takeIf { it.isNotBlank() }
                                    ?: device.optString("name", "").takeIf { it.isNotBlank() }
                            )
                        )
                    } else {
                        // Devices may arrive as bare id strings instead of objects.
                        val id = devicesArr.optString(i)
                        // Bare strings produce a session carrying only the device id; blank
                        // strings are skipped.
                        if (!id.isBlank()) this.add(
                            AuthEntity.Session(
                                deviceId = id, platform = null, os = null,
                                osVersion = null, screenResolution = null,
                                appVersion = null
                            )
                        )
                    }
                }
            }
        }

        if (full == null) {
            logAt(LogLevel.Warn, "SocketEventHandler: GET_MY_FULL_DEVICES_ACK could not be parsed json=$json")
            return
        }

        // Preserve any displayName already cached so a refresh never wipes a known name.
        @Suppress("UNCHECKED_CAST")
        val current = CallStateHolder.connectionState.value as List<AuthEntity.Session>
        // Maps device id to its trimmed, non-empty cached name, read before the sessions are
        // replaced.
        val carriedOver = current.mapNotNull { s ->
            s.deviceId?.let { id -> s.displayName?.trim()?.takeIf { n -> n.isNotEmpty() }
                ?.let { n -> id to n } }
        }.toMap()
        // Example: a cached d1 named Laptop with an incoming blank name keeps Laptop; an incoming
        // name Phone replaces it; a new device with no name stays null. Devices absent from the
        // ack are dropped from the cache.
        CallStateHolder.connectionState.value = full.map { s ->
            val incoming = s.displayName?.trim()?.takeIf { it.isNotEmpty() }
            val carried = s.deviceId?.let { carriedOver[it] }
            // A non-blank server displayName wins; otherwise fall back to the cached one.
            when {
                incoming != null -> s.copy(displayName = incoming)
                carried != null -> s.copy(displayName = carried)
                else -> s.copy(displayName = null)
            }
        }
        // The version counter is raised on every successful ack, even when the session list is
        // unchanged.
        CallStateHolder.sessionsVersion.value += 1L
        logAt(LogLevel.Info, "SocketEventHandler: Seeded MyFullDevicesCache with ${full.size} device(s)")

        // Called only after both the sessions and the version have been updated.
        onDevicesSeeded()
    }

    /**
     * USER_DEVICES_CHANGED — a user added/removed a linked device.
     *
     * - userId is a non-blank peer (not our own userId) → request the peer's roster via GET_USER_DEVICES.
     * - otherwise (self, or blank userId) → refresh our own roster via GET_MY_DEVICES.
     */
    fun handleUserDevicesChanged(json: MessageJson) {
        val data = json.optObject("data")
        // userId is read from data first, then from the envelope; an empty string means neither
        // one had it.
        val userId = data?.optString("userId", "")?.takeIf { it.isNotBlank() }
            ?: json.optString("userId", "").takeIf { it.isNotBlank() }
            ?: ""
        // With no stored user id the comparison is made against an empty string, so any non-blank
        // userId is treated as a peer.
        val currentUserFromPrefs = localDataSource.getSecondaryToken() ?: ""
        if (userId.isNotBlank() && userId != currentUserFromPrefs) {
            // PEER device event — request the peer's full roster in one GET_USER_DEVICES call.
            logAt(LogLevel.Info, "SocketEventHandler: USER_DEVICES_CHANGED for peer ($userId); requesting GET_USER_DEVICES")
            // The peer id is stored in DeviceIdCache before the GET_USER_DEVICES request is
            // emitted.
            DeviceRegistry.pendingUserId.set(userId)
            emitter(
                SocketEventType.GET_USER_DEVICES,
                Json { ignoreUnknownKeys = true;  }.encodeToString(GetUserDevicesRequest(userId))
            )
        } else {
            // SELF device event (or blank userId) — refresh our own roster via GET_MY_DEVICES.
            if (userId.isBlank()) {
                logAt(LogLevel.Warn, "SocketEventHandler: USER_DEVICES_CHANGED missing userId; falling back to GET_MY_DEVICES")
            } else {
                logAt(LogLevel.Info, "SocketEventHandler: USER_DEVICES_CHANGED for self ($userId); requesting GET_MY_DEVICES")
            }
            // Set before emitting the request; handleGetMyDevicesAck clears it when the reply
            // arrives.
            devicesRefreshPending.set(true)
            emitter(SocketEventType.GET_MY_DEVICES, "{}")
        }
    }

    /**
     * USER_SYNC_CONTACTS — the server sends the user's contact list.
     * Payload: [{contactPhone, contactUserId, contactDisplayName, directChatId}, ...]
     *
     * contactUserId is saved as contact.userId; the normalized phone (or the raw one) as contact.mobile.
     */
    @Throws(NoSuchAlgorithmException::class, MessageJsonException::class)
    fun handleUserSyncContacts(data: MessageJson) {
        // The start mark is handed to UserSyncContactsHandler when there are contacts, and
        // is closed here when the list is empty.
        val syncStart = ContactSyncSocketDiag.noteHandlerStart("user:sync:contacts", "SocketEventHandler", "handleUserSyncContacts")
        val contactsArray = data.getArray("contacts")
        logAt(LogLevel.Info, "[SOCKET_HANDLER] ← USER_SYNC_CONTACTS received with ${contactsArray.items.size} contact(s)")

        val contacts = ArrayList<Contact>()

        // Each entry becomes one Contact; missing string fields default to empty.
        for (i in 0 until contactsArray.items.size) {
            val contactJson = contactsArray.getObject(i)
            val contactPhone       = contactJson.optString("contactPhone", "")
            val contactUserId      = contactJson.optString("contactUserId", "")
            val contactDisplayName = contactJson.optString("contactDisplayName", "")
            val directChatId       = contactJson.optString("directChatId", "")

            // Normalize the phone; if normalization throws, the raw value is validated instead.
            val normalizedMobile: String? = contactPhone
                .takeIf { it.isNotBlank() }
                ?.let { raw -> runCatching { normalizePhoneNumber(raw) }.getOrDefault(raw) }
                ?.takeIf { util.isPhoneNumber(it) }

            // A blank phone, or one that fails the check after normalization, leaves
            // normalizedMobile null; the log records both the normalized and raw forms.
            logAt(LogLevel.Info, "SocketEventHandler: USER_SYNC_CONTACTS[$i] {userId=$contactUserId, displayName='$contactDisplayName', mobile=$normalizedMobile (raw=$contactPhone), directChatId=$directChatId}")

            // Contact.id is the SHA-256 hex of the normalized mobile, or the userId when there is none.
            val resolvedId = if (normalizedMobile.isNullOrBlank()) contactUserId
                            else {
                                // The digest covers the UTF-8 bytes of the normalized mobile,
                                // since toByteArray defaults to UTF-8.
                                val hash = MessageDigest.getInstance("SHA-256")
                                    .digest(normalizedMobile.toByteArray())
                                // %02x gives two lowercase hex digits per byte, negative bytes
                                // included, so the id is always 64 characters: byte 10 becomes 0a
                                // and byte -1 becomes ff.
                                hash.joinToString("") { "%02x".format(it) }
                            }

            // When the phone failed the check, the id falls back to contactUserId while the raw
            // phone is still stored as the mobile value.
            contacts += Contact(
                resolvedId,
                contactUserId,
                contactDisplayName,
                normalizedMobile ?: contactPhone.takeIf { it.isNotBlank() },
                null,
                directChatId,
                "OFFLINE",
                false,
                true,
            )
        }

        // The whole list is saved in one launch on the IO scope rather than one contact at a
        // time.
        if (contacts.isNotEmpty()) {
            scopeHolder.scope.launch {
                UserSyncContactsHandler(this@SocketEventHandler, contacts, syncStart).handle()
            }
        }
        else {
            ContactSyncSocketDiag.noteHandlerEnd("user:sync:contacts", "SocketEventHandler", "handleUserSyncContacts", syncStart, false, "empty contacts array")
        }
    }

    fun handleUserBlocked(json: MessageJson) {
        val blockedId = json.optString("blockedId", "")
        // Both block and unblock read the blockedId key; an empty id only logs a warning.
        if (blockedId.isNotEmpty()) {
            scopeHolder.scope.launch {
                userBlockedJob(blockedId)
            }
            return
        }
        logAt(LogLevel.Warn, "SocketEventHandler: USER_BLOCKED event received but blockedId is empty")
    }

    fun handleUserUnblocked(json: MessageJson) {
        val blockedId = json.optString("blockedId", "")
        if (blockedId.isNotEmpty()) {
            scopeHolder.scope.launch {
                UserUnblockedHandler(this@SocketEventHandler, blockedId).handle()
            }
            return
        }
        logAt(LogLevel.Warn, "SocketEventHandler: USER_UNBLOCKED event received but blockedId is empty")
    }

    // -------------------------------------------------------------------------
    // Offline disconnect cleanup
    // -------------------------------------------------------------------------

    /**
     * Resets handler state after the socket disconnects and fails all in-flight
     * call-signaling requests.
     */
    fun onDisconnected() {
        // In-flight message work is aborted using its current count before the identify and
        // heartbeat state are reset.
        val outstanding = messageEventHandler.activeCount.get()
        messageEventHandler.abortInFlight(outstanding, "disconnected")
        identifyHandler.pendingIdentify = null
        heartbeatManager.stop()
        // Performs the same bootstrap reset as a server cancel, under the same lock, except that
        // onBootstrapReset runs before the queued jobs are cancelled and the sets are cleared.
        synchronized(lock) {
            // Invalidate outstanding bootstrap work.
            bootstrapEpoch.incrementAndGet()
            bootstrapState.generation.incrementAndGet()
            bootstrapState.pendingAck.getAndSet(null)
                ?.completeExceptionally(CancellationException("bootstrap transfer cancelled"))
            pendingSession.set(null)
            onBootstrapReset()
            // Cancel queued bootstrap jobs and forget the tracked device ids.
            pendingJobs.values.forEach { it.cancel() }
            pendingJobs.clear()
            awaitingSessionIds.clear()
            arrivedChatIds.clear()
        }
        devicesRefreshPending.set(false)
        // Cancelling the shared job's children cancels every coroutine launched on
        // scopeHolder.scope, including a cursor write that has not yet run; the scope stays usable.
        scopeHolder.job.cancelChildren()

        // Fail pending call-signaling requests.
        val callService = callServiceProvider()
        // Only a CallSocketDataSource has pending requests to fail; any other call service, or
        // none, is left as it is.
        if (callService is CallSocketDataSource) {
            callService.requestTimeouts.failPendingRequests(Exception("Socket disconnected"))
            logAt(LogLevel.Warn, "CallEventHandler: Socket disconnected, failed all pending requests")
        }
    }

    /**
     * Logout: forgets the session state this handler keeps (device roster, bootstrap tracking,
     * edits and notifications waiting in the message handler), so none carries over to the next login.
     */
    fun clearSessionState() {
        synchronized(lock) {
            bootstrapEpoch.incrementAndGet()
            pendingSession.set(null)
            pendingJobs.values.forEach { it.cancel() }
            pendingJobs.clear()
            awaitingSessionIds.clear()
            arrivedChatIds.clear()
        }
        knownDeviceIds.clear()
        devicesRefreshPending.set(false)
        messageEventHandler.pendingEdits.clear()
        messageEventHandler.chatStates.clear()
    }

    /**
     * Stores [session] (when given) and hands the session to [sessionAcceptor], provided
     * [epoch] is still the current bootstrap epoch.
     */
    fun acceptSession(epoch: Int, sessionId: String, targetDeviceId: String, session: BootstrapSession?): Boolean {
        // The epoch check and the handoff to sessionAcceptor both happen under the lock, so a
        // cancel or disconnect cannot fall between them. A stale epoch returns false without
        // calling the acceptor. The callers in this class pass a null session, so pendingSession
        // changes only when a session is supplied.
        synchronized(lock) {
            if (bootstrapEpoch.get() == epoch) {
                if (session != null) {
                    pendingSession.set(session)
                }
                sessionAcceptor(sessionId, targetDeviceId)
                return true
            }
        }
        return false
    }

}
