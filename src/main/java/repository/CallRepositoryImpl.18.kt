/*
 * Coordinates the call lifecycle. The current session, a waiting incoming call and the local video
 * flag live in state flows, signaling and media work go to injected services, and call history
 * passes straight to the DAO. Outgoing starts run under a volatile cancellation flag that
 * cancelPendingOutgoingCall sets and initiateCall clears both before and after each attempt.
 * Hangups run without cancellation, and the best-effort path blocks its caller for up to 1.2
 * seconds before releasing the process guard.
 */
package repository

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import database.CallDao
import dataModel.Call
import dataModel.CallSession
import dataModel.CallType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import repository.call.CallEventMapper

class CallRepositoryImpl(
    private val signalingService: TorleRoService,
    private val callMediaManager: CallMediaManager,
    private val userRepository: UserRepository,
    private val callDataBase: CallDao,
    private val activeCallProcessGuard: ActiveCallProcessGuard
) : CallRepository {
    
    /**
     * Children run on the main dispatcher, and under a SupervisorJob one failing child does not
     * cancel its siblings.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    
    private val _currentCall = MutableStateFlow<CallSession?>(null)
    private val _waitingCall = MutableStateFlow<CallRepository.IncomingCall?>(null)
    private val _localVideoEnabled = MutableStateFlow(true)

    /** Set when a pending outgoing call is cancelled before call:ringing; reset around each outgoing call start. */
    @Volatile
    private var outgoingStartCancelled = false

    override fun cancelPendingOutgoingCall() {
        // The flag is only raised while no session exists; once a session is published, this call
        // has no effect.
        if (_currentCall.value != null) return
        val logger = Logger
        if (logger.config.minSeverity <= Severity.Info) {
            logger.processLog(Severity.Info, logger.tag, null, "CallRepository: outgoing call cancelled before call:ringing")
        }
        outgoingStartCancelled = true
    }

    override suspend fun acceptWaitingCall(): Result<Unit> {
        val waiting = _waitingCall.value
            ?: return Result.failure(IllegalStateException("No waiting call"))
        // The old session is captured before it is replaced, so it can still be ended after the
        // swap.
        val endingCall = _currentCall.value
        clearWaitingCall(waiting.callId)
        suppressIncomingCallUi(waiting.callId)
        val localUserId = userRepository.getUserIdValue().orEmpty()
        val incomingSession = CallEventMapper.createIncomingCallSession(
            callRoomId = waiting.callId,
            caller = waiting.callerId,
            type = waiting.callType.name,
            localUserId = localUserId,
            inferredDisplayName = waiting.callerDisplayName
        )
        // Local video starts enabled only for a video call, so a voice call begins with it off.
        _localVideoEnabled.value = incomingSession.type == CallType.VIDEO
        // The incoming session is published before the old call is ended, so the current call
        // never reads null between the two and a pending-outgoing cancel cannot fire mid-swap.
        _currentCall.value = incomingSession
        endingCall?.let { endCallForSwap(it) }
        val swapMessage = "CallRepository: swapping to waiting call room=${waiting.callId} from=${endingCall?.roomId}"
        val logger = Logger
        if (logger.config.minSeverity <= Severity.Info) {
            logger.processLog(Severity.Info, logger.tag, null, swapMessage)
        }
        return acceptCall(waiting.callId)
    }
    
    override suspend fun initiateCall(userId: String, type: CallType): Result<String> =
        withContext(NonCancellable) {
            // The flag is cleared before the attempt so an earlier cancel cannot leak into it, and
            // again in finally so the next call starts clean; NonCancellable lets that reset run
            // even if the caller is cancelled.
            outgoingStartCancelled = false
            try {
                initiateCallInternal(userId, type)
            } finally {
                outgoingStartCancelled = false
            }
        }
    
    override fun blocksOutgoingCallTo(peerUserId: String): Boolean {
        // A blank peer blocks whenever any call is active.
        if (peerUserId.isBlank()) {
            return isInCall()
        }
        val current = _currentCall.value ?: return false
        if (current.isTerminalStatus()) {
            return false
        }
        // A live call with peer A blocks a call to B but not a new call to A itself; a terminal
        // session blocks nothing.
        return !current.involvesPeer(peerUserId)
    }
    override fun getCurrentCall(): CallSession? {
        return _currentCall.value
    }
    
    override fun endActiveCallBestEffort() {
        val call = _currentCall.value ?: return
        val roomId = call.roomId
        val message = "CallRepository: endActiveCallBestEffort room=$roomId"
        val logger = Logger
        if (logger.config.minSeverity <= Severity.Info) {
            logger.processLog(Severity.Info, logger.tag, null, message)
        }
        // This blocks the calling thread; after 1,200 ms the hangup is abandoned with a null
        // result, and the guard is stopped either way.
        runBlocking {
            withTimeoutOrNull(1_200L) {
                hangupCallInternal(roomId)
            }
        }
        activeCallProcessGuard.stopGuarding()
    }

    override suspend fun getCallRoomStatus(callRoomId: String): CallRoomStatus? {
        val status = withTimeoutOrNull(4_000L) {
            signalingService.getCallStatus(callRoomId).getOrNull()
        }
        // A failed query, turned into null by getOrNull, is logged the same way as a real timeout.
        if (status == null) {
            val logger = Logger
            if (logger.config.minSeverity <= Severity.Warn) {
                logger.processLog(Severity.Warn, logger.tag, null, "CallRepository: call status query timed out room=$callRoomId")
            }
            return null
        }
        val logger = Logger
        if (logger.config.minSeverity <= Severity.Info) {
            logger.processLog(Severity.Info, logger.tag, null, "CallRepository: call status=${status.status} room=$callRoomId")
        }
        return status
    }


    override suspend fun insertCall(call: Call) = callDataBase.insertCall(call)
    override suspend fun getAllCalls(): List<Call> = callDataBase.getAllCalls()
    override suspend fun getCallById(id: String): Call?  = callDataBase.getCallById(id)

    override suspend fun deleteCall(id: String) {
        callDataBase.deleteCall(id)
    }
    override suspend fun deleteCalls(ids: Set<String>) {
        callDataBase.deleteCalls(ids)
    }

    override suspend fun hangupCall(callId: String) {
        // NonCancellable lets the hangup finish even if the calling coroutine is cancelled partway
        // through.
        withContext(NonCancellable) {
            hangupCallInternal(callId)
        }
    }

    override suspend fun getProducers(roomId: String): Result<ProducersResponse?> {
       return  callMediaManager.getProducers(roomId)

    }

}
