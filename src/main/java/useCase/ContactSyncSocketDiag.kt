/*
 * Collects diagnostic counters for a new-chat screen and writes one Info log line for each
 * reported event through AppLog. A session starts with markNewChatSession(true), which zeroes the
 * per-session counters and flags. Between beginSync and the matching endSync, activeSyncId is set.
 * Each socket receive is counted as before, during or after a sync from that state, and each emit
 * as during or outside one. Counters and maps change only under a single lock, while Volatile
 * fields make flags read outside it visible across threads. markNewChatSession(false) logs a
 * summary of everything gathered.
 */
package useCase

import logging.AppLog
import app.config.LogLevel2 as Severity

/**
 * High-granularity diagnostics for new-chat screen: contact sync vs socket coupling,
 * shimmer lifecycle, listener/handler cardinality. Logs at Info level through [AppLog].
 */
internal object ContactSyncSocketDiag {
    /**
     * True between markNewChatSession(true) and markNewChatSession(false). Only code inside this
     * object can change it, and several log lines echo it.
     */
    @Volatile
    var newChatSessionActive: Boolean = false
        private set

    /**
     * Non-null from beginSync until the endSync with the same id. Its presence alone decides
     * whether a receive or emit counts as during a sync.
     */
    @Volatile
    var activeSyncId: String? = null
        private set

    /**
     * Holds the last value passed to beginSync and is not cleared by endSync. A positive value
     * therefore makes later receives count as afterSync instead of beforeSync.
     */
    @Volatile
    private var syncSeq = 0

    @Volatile
    private var receiveBeforeSync = 0

    @Volatile
    private var receiveDuringSync = 0

    @Volatile
    private var receiveAfterSync = 0

    @Volatile
    private var emitDuringSync = 0

    @Volatile
    private var emitOutsideSync = 0

    @Volatile
    private var shimmerStartCount = 0

    @Volatile
    private var shimmerStopCount = 0

    @Volatile
    private var syncCausedSocketEmit = false

    @Volatile
    private var socketCausedSync = false

    @Volatile
    private var socketCausedContactFetch = false

    /**
     * These maps are keyed by event name and change only under lock. Session start does not clear
     * them, so they keep accumulating across sessions until resetForTests.
     */
    private val listenerRegisterCounts = mutableMapOf<String, Int>()
    private val listenerUnregisterCounts = mutableMapOf<String, Int>()
    private val handlerInvokeCounts = mutableMapOf<String, Int>()
    private val listenerOwners = mutableMapOf<String, MutableSet<String>>()

    /**
     * Guards increments and map updates so that concurrent callers cannot lose counts.
     */
    private val lock = Any()

    private fun nowMs(): Long = System.currentTimeMillis()

    /**
     * On start, only the scalar counters and flags are zeroed; activeSyncId is kept, so a sync
     * already running stays active in later lines.
     */
    fun markNewChatSession(newChatSessionActive: Boolean, caller: String) {
        this.newChatSessionActive = newChatSessionActive
        if (newChatSessionActive) {
            synchronized(lock) {
                syncSeq = 0
                receiveBeforeSync = 0
                receiveDuringSync = 0
                receiveAfterSync = 0
                emitDuringSync = 0
                emitOutsideSync = 0
                shimmerStartCount = 0
                shimmerStopCount = 0
                syncCausedSocketEmit = false
                socketCausedSync = false
                socketCausedContactFetch = false
            }
            val message = "[NEW_CHAT_STATE] session START caller=$caller activeSyncId=${activeSyncId ?: "none"}"
            val logger = AppLog.logger
            // The message is logged only when the configured minimum severity is at or below Info;
            // every other method uses the same check.
            if (logger.config.minSeverity <= Severity.Info) {
                logger.log(Severity.Info, message)
            }
        } else {
            // The handlers and listeners parts print the maps' text form, for example {connect=2}.
            val summary =
                synchronized(lock) {
                    "receive(before/during/after)=$receiveBeforeSync/$receiveDuringSync/$receiveAfterSync " +
                        "emit(during/outside)=$emitDuringSync/$emitOutsideSync " +
                        "shimmer(start/stop)=$shimmerStartCount/$shimmerStopCount " +
                        "syncCausedEmit=$syncCausedSocketEmit socketCausedSync=$socketCausedSync " +
                        "socketCausedContactFetch=$socketCausedContactFetch " +
                        "handlers=$handlerInvokeCounts listeners=$listenerRegisterCounts"
                }
            val message = "[NEW_CHAT_STATE] session END caller=$caller summary $summary"
            val logger = AppLog.logger
            if (logger.config.minSeverity <= Severity.Info) {
                logger.log(Severity.Info, message)
            }
        }
    }

    /**
     * Builds the id from the sequence, so 3 gives "sync-3", and the caller must pass that id to
     * endSync. A running sync is overwritten without a check. Passing 0 leaves syncSeq at zero, so
     * receives after the sync ends still count as beforeSync.
     */
    fun beginSync(syncSeq: Int, manual: Boolean, caller: String): String {
        val syncId = "sync-$syncSeq"
        activeSyncId = syncId
        this.syncSeq = syncSeq
        val message =
            "[CONTACT_SYNC] BEGIN id=$syncId manual=$manual caller=$caller socketReceiveBefore=$receiveBeforeSync newChatSession=$newChatSessionActive"
        val logger = AppLog.logger
        if (logger.config.minSeverity <= Severity.Info) {
            logger.log(Severity.Info, message)
        }
        return syncId
    }

    fun endSync(syncId: String, ok: Boolean, httpPosts: Int, didBackfill: Boolean) {
        val message =
            "[CONTACT_SYNC] END id=$syncId ok=$ok httpPosts=$httpPosts didBackfill=$didBackfill " +
                "socketReceive(before/during/after)=$receiveBeforeSync/$receiveDuringSync/$receiveAfterSync " +
                "socketEmit(during/outside)=$emitDuringSync/$emitOutsideSync " +
                "syncCausedSocketEmit=$syncCausedSocketEmit socketCausedSync=$socketCausedSync"
        val logger = AppLog.logger
        if (logger.config.minSeverity <= Severity.Info) {
            logger.log(Severity.Info, message)
        }
        // The id is cleared only on a match, so a late end of an older sync cannot close a newer
        // one. For example, beginSync(1), beginSync(2), endSync("sync-1") leaves "sync-2" active.
        if (activeSyncId == syncId) {
            activeSyncId = null
        }
    }

    /**
     * The count rises on every call while owners are kept in a set, so two registrations by one
     * owner give registerCount=2 with that owner listed once.
     */
    fun noteListenerRegister(eventName: String, owner: String) {
        val count =
            synchronized(lock) {
                listenerRegisterCounts[eventName] = (listenerRegisterCounts[eventName] ?: 0) + 1
                listenerOwners.getOrPut(eventName) { mutableSetOf() }.add(owner)
                listenerRegisterCounts[eventName] ?: 0
            }
        val message =
            "[SOCKET_LISTENER] REGISTER event=$eventName owner=$owner registerCount=$count owners=${synchronized(lock) { listenerOwners[eventName].toString() }} timeMs=${nowMs()}"
        val logger = AppLog.logger
        if (logger.config.minSeverity <= Severity.Info) {
            logger.log(Severity.Info, message)
        }
    }

    /**
     * Unregisters are counted in a separate map, and the owner stays in listenerOwners.
     */
    fun noteListenerUnregister(eventName: String, owner: String, reason: String) {
        val count =
            synchronized(lock) {
                listenerUnregisterCounts[eventName] = (listenerUnregisterCounts[eventName] ?: 0) + 1
                listenerUnregisterCounts[eventName] ?: 0
            }
        val message =
            "[SOCKET_LISTENER] UNREGISTER event=$eventName owner=$owner reason=$reason unregisterCount=$count timeMs=${nowMs()}"
        val logger = AppLog.logger
        if (logger.config.minSeverity <= Severity.Info) {
            logger.log(Severity.Info, message)
        }
    }

    /**
     * Counts the invocation per event and returns the start time, which the caller passes back to
     * noteHandlerEnd as startTimeMs.
     */
    fun noteHandlerStart(eventName: String, handlerClass: String, handlerMethod: String): Long {
        val invoke =
            synchronized(lock) {
                handlerInvokeCounts[eventName] = (handlerInvokeCounts[eventName] ?: 0) + 1
                handlerInvokeCounts[eventName] ?: 0
            }
        val start = nowMs()
        val message =
            "[SOCKET_HANDLER] START event=$eventName class=$handlerClass method=$handlerMethod invokeCount=$invoke timeMs=${start} syncId=${activeSyncId ?: "none"}"
        val logger = AppLog.logger
        if (logger.config.minSeverity <= Severity.Info) {
            logger.log(Severity.Info, message)
        }
        return start
    }

    fun noteHandlerEnd(
        eventName: String,
        handlerClass: String,
        handlerMethod: String,
        startTimeMs: Long,
        stateChanged: Boolean,
        detail: String = "",
    ) {
        val end = nowMs()
        // Duration comes from wall-clock milliseconds: a start of 1000 and an end of 1045 give 45.
        val dur = end - startTimeMs
        val message =
            "[SOCKET_HANDLER] END event=$eventName class=$handlerClass method=$handlerMethod " +
                "durationMs=$dur stateChanged=$stateChanged syncId=${activeSyncId ?: "none"} detail=$detail"
        val logger = AppLog.logger
        if (logger.config.minSeverity <= Severity.Info) {
            logger.log(Severity.Info, message)
        }
    }

    fun noteShimmer(
        action: String,
        reason: String,
        caller: String,
        prev: Boolean,
        next: Boolean,
        relatedApiOrSocket: String = "none",
    ) {
        // When prev equals next, the call logs a NOOP and counts nothing.
        if (prev == next) {
            val message =
                "[SHIMMER] NOOP action=$action reason=$reason caller=$caller state=$prev " +
                    "related=$relatedApiOrSocket syncId=${activeSyncId ?: "none"}"
            val logger = AppLog.logger
            if (logger.config.minSeverity <= Severity.Info) {
                logger.log(Severity.Info, message)
            }
            return
        }
        synchronized(lock) {
            // A change to true counts a start and a change to false counts a stop, so prev=false,
            // next=true bumps shimmerStartCount.
            if (next) shimmerStartCount++ else shimmerStopCount++
        }
        val kind = if (next) "SHIMMER_START" else "SHIMMER_STOP"
        val message =
            "[SHIMMER] $kind reason=$reason caller=$caller prev=$prev next=$next " +
                "startCount=$shimmerStartCount stopCount=$shimmerStopCount " +
                "related=$relatedApiOrSocket syncId=${activeSyncId ?: "none"} timeMs=${nowMs()}"
        val logger = AppLog.logger
        if (logger.config.minSeverity <= Severity.Info) {
            logger.log(Severity.Info, message)
        }
    }

    fun noteSocketReceive(eventName: String, caller: String) {
        // Phases are checked in order: an active sync wins, then any earlier sync, otherwise
        // before. For example, after beginSync(2) and endSync("sync-2"), a receive counts as
        // afterSync.
        val phase =
            synchronized(lock) {
                when {
                    activeSyncId != null -> {
                        receiveDuringSync++
                        "duringSync"
                    }
                    syncSeq > 0 -> {
                        receiveAfterSync++
                        "afterSync"
                    }
                    else -> {
                        receiveBeforeSync++
                        "beforeSync"
                    }
                }
            }
        val message =
            "[SOCKET_RECEIVE] event=$eventName timeMs=${nowMs()} caller=$caller " +
                "syncId=${activeSyncId ?: "none"} phase=$phase counts(before/during/after)=" +
                "$receiveBeforeSync/$receiveDuringSync/$receiveAfterSync newChatSession=$newChatSessionActive"
        val logger = AppLog.logger
        if (logger.config.minSeverity <= Severity.Info) {
            logger.log(Severity.Info, message)
        }
    }

    fun noteSocketEmit(eventName: String, caller: String, success: Boolean, payloadSummary: String = "") {
        // The phase is taken from activeSyncId once, before the lock, and the log line reuses that
        // value.
        val duringSync = activeSyncId != null
        synchronized(lock) {
            if (duringSync) emitDuringSync++ else emitOutsideSync++
        }
        val message =
            "[SOCKET_EMIT] event=$eventName success=$success timeMs=${nowMs()} caller=$caller " +
                "syncId=${activeSyncId ?: "none"} duringSync=$duringSync " +
                "emitCount(during/outside)=$emitDuringSync/$emitOutsideSync " +
                "syncCausedSocketEmit=$syncCausedSocketEmit payload=$payloadSummary"
        val logger = AppLog.logger
        if (logger.config.minSeverity <= Severity.Info) {
            logger.log(Severity.Info, message)
        }
    }

    /**
     * The flag stays true until the next session start or resetForTests.
     */
    fun noteSocketCausedSync(eventName: String, caller: String) {
        socketCausedSync = true
        val message = "[CONTACT_SYNC] socket→sync event=$eventName caller=$caller syncId=${activeSyncId ?: "none"}"
        val logger = AppLog.logger
        if (logger.config.minSeverity <= Severity.Info) {
            logger.log(Severity.Info, message)
        }
    }

    fun noteSocketCausedContactFetch(eventName: String, caller: String) {
        // Like socketCausedSync, this flag stays set until the next session start or
        // resetForTests.
        socketCausedContactFetch = true
        val message =
            "[CONTACT_SYNC] socket→contactFetch event=$eventName caller=$caller syncId=${activeSyncId ?: "none"} " +
                "(DB Flow / saveContacts — may re-emit NewChat list)"
        val logger = AppLog.logger
        if (logger.config.minSeverity <= Severity.Info) {
            logger.log(Severity.Info, message)
        }
    }

    /**
     * Only logs; no counter or flag changes.
     */
    fun noteState(caller: String, detail: String, stateChanged: Boolean = true) {
        val message =
            "[NEW_CHAT_STATE] caller=$caller stateChanged=$stateChanged detail=$detail syncId=${activeSyncId ?: "none"} timeMs=${nowMs()}"
        val logger = AppLog.logger
        if (logger.config.minSeverity <= Severity.Info) {
            logger.log(Severity.Info, message)
        }
    }

    /** Test-only: reset counters between scenarios. */
    fun resetForTests() {
        // Unlike a session start, this also clears the four maps, activeSyncId and the session
        // flag.
        synchronized(lock) {
            newChatSessionActive = false
            activeSyncId = null
            syncSeq = 0
            receiveBeforeSync = 0
            receiveDuringSync = 0
            receiveAfterSync = 0
            emitDuringSync = 0
            emitOutsideSync = 0
            shimmerStartCount = 0
            shimmerStopCount = 0
            syncCausedSocketEmit = false
            socketCausedSync = false
            socketCausedContactFetch = false
            listenerRegisterCounts.clear()
            listenerUnregisterCounts.clear()
            handlerInvokeCounts.clear()
            listenerOwners.clear()
        }
    }
}
