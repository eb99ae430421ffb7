/*
 * Keeps live call state in flows (current session, incoming invite, waiting call, local audio and
 * video toggles, user notices) and stores call history rows through the DAO. A missed-calls-seen
 * marker kept in preferences, together with a tick counter, drives the unseen-missed-calls
 * indicator. markMissedCallsSeen moves the marker forward and bumps the tick so that
 * observeHasUnseenMissedCalls recomputes. Inbound CALL chat messages become call rows: a new id is
 * inserted with a resolved peer and name, while an existing id only has its status updated.
 */
package repository

import app.chat.status.MessageType
import app.chat.sync.CallByIdQuery
import app.chat.sync.CallRepository2
import app.chat.sync.SaveListJob
import app.flow.DataManager
import app.flow.DataManagerImpl
import database.CallDao
import dataModel.Call
import dataModel.CallAudioOutput
import dataModel.CallDirection
import dataModel.CallMessageContent
import dataModel.CallSession
import dataModel.CallSessionStatus
import dataModel.CallStatus
import dataModel.CallType
import dataModel.CallVideoQualityHud
import dataModel.Contact
import dataModel.Message
import java.util.Locale
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import app.logging.Log2 as Logger
import logging.MutableLoggerConfig
import app.config.LogLevel2 as Severity
import prefs.PreferenceStore

/**
 * callDataBase must also be a CallRepository2 and dataManager a DataManagerImpl, because the casts
 * below throw ClassCastException otherwise.
 */
class CallRepositoryImpl(
    private val callDataBase: CallDao,
    private val callMediaManager: CallMediaManager,
    private val userRepository: UserRepository,
    private val contactRepository: ContactRepository,
    private val dataManager: DataManager,
) : CallRepository {

    private companion object

    /** Bumped whenever the missed-calls-seen marker moves, so observers re-evaluate. */
    private val missedCallsSeenTick: MutableStateFlow<Int> = MutableStateFlow(0)

    private val _currentCall: MutableStateFlow<CallSession?> =
        MutableStateFlow(null)

    override fun observeCallSession(): Flow<CallSession?> = _currentCall.asStateFlow()

    /**
     * Emits null whenever no session is set.
     */
    override fun observeCallState(): Flow<CallSessionStatus?> =
        _currentCall.map { session -> session?.status }

    /** Incoming call invites. */
    private val _incomingCall: MutableSharedFlow<CallRepository.IncomingCall> = MutableSharedFlow(replay = 1)

    /**
     * With replay 1, a new collector receives the most recent invite even if it was emitted before
     * that collector subscribed.
     */
    override fun observeIncomingCall(): Flow<CallRepository.IncomingCall> = _incomingCall.asSharedFlow()

    /** Call user notices. */
    private val _userNotices: MutableSharedFlow<CallRepository.CallUserNotice> = MutableSharedFlow(replay = 0)

    /**
     * With replay 0, notices emitted while nobody is collecting are lost.
     */
    override fun observeUserNotices(): Flow<CallRepository.CallUserNotice> = _userNotices.asSharedFlow()

    /** The call waiting while another call is active, if any. */
    private val _waitingCall: MutableStateFlow<CallRepository.IncomingCall?> = MutableStateFlow(null)

    override fun observeWaitingCall(): Flow<CallRepository.IncomingCall?> = _waitingCall.asStateFlow()

    /**
     * Local audio starts enabled and local video starts disabled.
     */
    private val _localAudioEnabled: MutableStateFlow<Boolean> = MutableStateFlow(true)

    override fun observeLocalAudioEnabled(): Flow<Boolean> = _localAudioEnabled.asStateFlow()

    private val _localVideoEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override fun observeLocalVideoEnabled(): Flow<Boolean> = _localVideoEnabled.asStateFlow()

    override fun observeAudioOutput(): Flow<CallAudioOutput> = callMediaManager.observeAudioOutput()

    override fun observeVideoQualityHud(): Flow<CallVideoQualityHud> = callMediaManager.observeVideoQualityHud()

    override suspend fun insertCalls(call: List<Call>) {
        // The whole list goes to SaveListJob, which runs on the dispatcher that the DAO exposes.
        val callDataBase = this.callDataBase as CallRepository2
        withContext(callDataBase.ioDispatcher, SaveListJob(callDataBase, call, null))
    }

    /**
     * Returns false when there is no session, because null == false is false, and also when the
     * session has reached a terminal status.
     */
    override fun isInCall(): Boolean =
        _currentCall.value?.isTerminalStatus() == false

    override suspend fun markMissedCallsSeen() {
        // Takes a single snapshot of the call list. Missed calls count, and so do incoming calls
        // that were rejected. For example, matches created at 100 and 250 give 250. If nothing
        // matches, the method returns without touching the marker.
        val maxT =
            getAllCalls().first()
                .asSequence()
                .filter { call ->
                    call.status == CallStatus.MISSED ||
                        (call.direction == CallDirection.INCOMING &&
                            call.status == CallStatus.REJECTED)
                }
                .maxOfOrNull { it.createdAt } ?: return
        val seen = (dataManager as DataManagerImpl).getMissedCallsSeenUpTo() ?: 0L
        // The marker only moves forward. If maxT is 250 and the stored marker is already 300,
        // nothing is written and the tick stays the same.
        if (maxT <= seen) return
        ((dataManager as DataManagerImpl).preferences as PreferenceStore).putLong(maxT, "MISSED_CALLS_SEEN_UP_TO")
        // Bumping the tick makes the combine below re-run even when the call list itself has not
        // changed.
        missedCallsSeenTick.value = missedCallsSeenTick.value + 1
    }

    override fun observeHasUnseenMissedCalls(): Flow<Boolean> =
        kotlinx.coroutines.flow.flow {
            ensureMissedCallsSeenBaseline()
            // Recomputes whenever the call list or the tick changes, and reads the marker again
            // each time. For example, with the marker at 250 and a missed call created at 300, it
            // emits true.
            combine(getAllCalls(), missedCallsSeenTick) { list, _ ->
                val seenUpTo = (dataManager as DataManagerImpl).getMissedCallsSeenUpTo() ?: 0L
                list.any { call ->
                    (call.status == CallStatus.MISSED ||
                        (call.direction == CallDirection.INCOMING &&
                            call.status == CallStatus.REJECTED)) &&
                        call.createdAt > seenUpTo
                }
            }.collect { emit(it) }
        }

    override suspend fun onInboundCallLogMessage(message: Message) {
        if (message.type != MessageType.CALL) return
        val payload = CallMessageContent.fromJson(message.content) ?: return
        val selfId = userRepository.getUserIdValue().orEmpty()
        val sid = message.senderId?.takeIf { it.isNotBlank() }
        val rid = message.receiverId?.takeIf { it.isNotBlank() }
        // The message is ours if we sent it, or if it has no sender and the receiver is someone
        // else. For example, with self "a", no sender and receiver "b", fromSelf is true.
        val fromSelf =
            (sid != null && sid == selfId) ||
                (sid.isNullOrBlank() && rid != null && rid != selfId)
        // The peer is the other party. When there is no sender and the receiver is self, there is
        // no peer and the message is ignored. Blank ids were already turned into null above.
        val peerId =
            when {
                fromSelf -> rid
                else -> sid ?: if (rid == selfId) null else rid
            } ?: return

        // Any call type other than VIDEO, including an unknown one, is stored as audio.
        val callType =
            when (payload.callType.uppercase(Locale.ROOT)) {
                "VIDEO" -> CallType.VIDEO
                else -> CallType.AUDIO
            }
        // A MISSED status reported for our own outgoing call is stored as REJECTED. Unrecognized
        // statuses take the same path as MISSED.
        val status =
            when (payload.status.uppercase(Locale.ROOT)) {
                "COMPLETED" -> CallStatus.COMPLETED
                "MISSED" ->
                    if (fromSelf) CallStatus.REJECTED else CallStatus.MISSED
                "REJECTED" -> CallStatus.REJECTED
                else ->
                    if (fromSelf) CallStatus.REJECTED else CallStatus.MISSED
            }
        val callDao = callDataBase as CallRepository2
        // Looks up the current row for this call id once, before deciding whether to insert or
        // update.
        val callFlow: Flow<Call?> = callDao.database.execute(CallByIdQuery(null, callDao, payload.callId))
        val existing = callFlow.first()
        if (existing != null) {
            // An incoming row already marked REJECTED is never downgraded to MISSED, and a status
            // that has not changed is a no-op.
            val skippedMissedToRejected =
                existing.direction == CallDirection.INCOMING &&
                    existing.status == CallStatus.REJECTED &&
                    status == CallStatus.MISSED
            if (skippedMissedToRejected || existing.status == status) {
                val logText = "CallRepository: inbound CALL log skipped — Call row exists id=${payload.callId}"
                val logger = Logger
                // Builds the log line and writes it only when the configured minimum severity is
                // Info or lower.
                if ((logger.config as MutableLoggerConfig).minSeverity <= Severity.Info) {
                    logger.log(Severity.Info, logText)
                }
                return
            }
            // Only the status changes. The name, duration and timestamp of the existing row stay
            // as they were.
            callDao.updateCallStatus(payload.callId, status)
            val logText = "CallRepository: inbound CALL updated status ${existing.status}→$status id=${payload.callId}"
            val logger = Logger
            if ((logger.config as MutableLoggerConfig).minSeverity <= Severity.Info) {
                logger.log(Severity.Info, logText)
            }
            return
        }
        val localContact: Contact? = contactRepository.getContactByUserId(peerId)
        // Name fallback order: the local contact name unless it is blank or "Unknown", then a
        // profile lookup, then the name carried on the message, and finally "Unknown".
        val resolvedDisplayName =
            localContact?.effectiveDisplayName?.takeIf {
                it.isNotBlank() && !it.equals("Unknown", ignoreCase = true)
            }
                ?: contactRepository.getOrFetchProfileDisplayName(peerId)
                ?: message.displayName?.takeIf { it.isNotBlank() }
                ?: "Unknown"
        val mobile = localContact?.mobileNumber
        val callDirection = if (fromSelf) CallDirection.OUTGOING else CallDirection.INCOMING
        // A negative duration is stored as 0.
        val callDurationSeconds = payload.duration.coerceAtLeast(0)
        // Uses the current time when the message has no timestamp.
        val callCreatedAtMillis = message.createdAt ?: System.currentTimeMillis()
        val callRow =
            Call(
                id = payload.callId,
                contactId = peerId,
                contactName = resolvedDisplayName,
                mobileNumber = mobile,
                receiverUserId = peerId,
                callType = callType,
                direction = callDirection,
                status = status,
                duration = callDurationSeconds,
                createdAt = callCreatedAtMillis,
            )
        insertCall(callRow)
        val logText =
            "CallRepository: Call row created from inbound CALL message id=${payload.callId} direction=${if (fromSelf) "OUTGOING" else "INCOMING"} status=$status fromSelf=$fromSelf"
        val logger = Logger
        if ((logger.config as MutableLoggerConfig).minSeverity <= Severity.Info) {
            logger.log(Severity.Info, logText)
        }
    }

}
