/*
 * Tracks one share flow at a time through numbered sessions. beginSession issues an id and enters
 * the session state, and commitSession stores the payload and marks it ready. takePending,
 * clearPending, cancelSession or abortSession return everything to idle. The pending share is kept
 * both in a plain property and in a StateFlow, and every writer updates the two together. Id 0
 * means no session, so calls that carry an old or zero id are ignored, and callbacks fire only
 * after the state has been updated.
 */
package app.files

import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.updateAndGet

// Global state for share intent handling
object ShareIntentHandler {
    /**
     * Only grows from 0, so the first session id is 1 and 0 stays free to mean no session.
     */
    private val sessionCounter = MutableStateFlow(0L)
    private val activeSessionIdValue = MutableStateFlow(0L)
    val activeSessionId: StateFlow<Long> = activeSessionIdValue.asStateFlow()

    private val shareState = MutableStateFlow<ShareState>(ShareIdle)
    val shareStateFlow: StateFlow<ShareState> = shareState.asStateFlow()
    private val pendingShareValue = MutableStateFlow<IncomingShare?>(null)
    val pendingShareFlow: StateFlow<IncomingShare?> = pendingShareValue.asStateFlow()

    var pendingShare: IncomingShare? = null
    /**
     * Kept apart from shareState: clearPending(false) returns the state to idle yet leaves this
     * true.
     */
    var sessionActive: Boolean = false
    var sessionSnapshot: (() -> Any?)? = null
    // Callback invoked when a pending share is committed
    var onCommitCallback: (() -> Any?)? = null
    // Callback invoked when a pending share is committed and should be auto-sent
    var onCommitAutoSendCallback: (() -> Any?)? = null
    // Callback invoked when a pending share is cleared
    var onClearCallback: (() -> Any?)? = null

    fun hasPendingShare(): Boolean =
        pendingShare?.hasContent() == true

    /**
     * True only between beginSession and a commit or cancel, because after a commit the state is
     * ShareReady. A null id matches any session.
     */
    fun hasActiveSession(sessionId: Long? = null): Boolean {
        val state = shareState.value
        return state is ShareSession && (sessionId == null || state.sessionId == sessionId)
    }

    /**
     * Example: after beginSession returns 3, a commit carrying 2 is stale, and one carrying 0
     * never matches.
     */
    fun isCurrentSession(sessionId: Long): Boolean =
        sessionId != 0L && activeSessionId.value == sessionId

    fun beginSession(): Long {
        // The increment is done atomically on the flow, so concurrent callers get different ids.
        val nextSessionId = sessionCounter.updateAndGet { it + 1L }
        activeSessionIdValue.value = nextSessionId
        // Drops any earlier pending share without calling onClearCallback, unlike abortSession and
        // clearPending.
        pendingShare = null
        pendingShareValue.value = null
        shareState.value = ShareSession(nextSessionId)
        sessionActive = true
        log(LogLevel2.Info, "ShareIntentHandler: began new share session=$nextSessionId")
        return nextSessionId
    }

    fun commitSession(sessionId: Long, payload: IncomingShare, autoSend: Boolean): Boolean {
        if (!isCurrentSession(sessionId)) {
            log(
                LogLevel2.Info,
                "ShareIntentHandler: ignoring commit for stale session=$sessionId " +
                    "(active=${activeSessionId.value})"
            )
            return false
        }
        if (!payload.hasContent()) {
            log(LogLevel2.Warn, "ShareIntentHandler: Ignoring empty share payload for session=$sessionId")
            // The id is current at this point, so this always reaches abortSession and ends the
            // session.
            cancelSession(sessionId)
            return false
        }

        val requestedShare = payload.copy(sessionId = sessionId)
        pendingShare = requestedShare
        pendingShareValue.value = requestedShare
        shareState.value = ShareReady(requestedShare)
        sessionActive = true
        log(
            LogLevel2.Info,
            "ShareIntentHandler: committed share session=$sessionId " +
                "text=${!requestedShare.text.isNullOrBlank()} " +
                "files=${requestedShare.fileUris.size} mime=${requestedShare.mimeType}"
        )
        onCommitCallback?.invoke()
        if (autoSend) {
            onCommitAutoSendCallback?.invoke()
        }
        return true
    }

    fun cancelSession(sessionId: Long) {
        if (!isCurrentSession(sessionId)) return
        log(LogLevel2.Info, "ShareIntentHandler: cancelling share session=$sessionId")
        abortSession()
    }

    fun abortSession() {
        val hadPending = pendingShare != null
        val hadSession = sessionActive
        activeSessionIdValue.value = 0L
        pendingShare = null
        pendingShareValue.value = null
        shareState.value = ShareIdle
        sessionActive = false
        log(LogLevel2.Info, "ShareIntentHandler: share session aborted (hadPending=$hadPending hadSession=$hadSession)")
        // The clear callback fires only if a share had been stored, so aborting a session that
        // never committed calls nothing.
        if (hadPending) {
            onClearCallback?.invoke()
        }
    }

    fun takePending(): IncomingShare? {
        // A pending share that is null or has no content returns null and leaves all state as it
        // is.
        val share = pendingShare?.takeIf { it.hasContent() } ?: return null
        // Taking ends the session and, since a share was pending, also triggers onClearCallback.
        clearPending(clearSession = true)
        log(LogLevel2.Info, "ShareIntentHandler: pending taken for chat composer files=${share.fileUris.size} text=${!share.text.isNullOrBlank()}")
        return share
    }

    fun clearPending(clearSession: Boolean) {
        val hadPending = pendingShare != null
        activeSessionIdValue.value = 0L
        pendingShare = null
        pendingShareValue.value = null
        shareState.value = ShareIdle
        if (clearSession) {
            sessionActive = false
        }
        log(LogLevel2.Info, "ShareIntentHandler: pending share cleared clearSession=$clearSession")
        if (hadPending) {
            onClearCallback?.invoke()
        }
    }

    // Logs the message when the default logger's minimum severity allows it
    private fun log(severity: LogLevel2, message: String) {
        val logger = LogRegistry.DEFAULT
        if ((logger.config as LogSettings).minSeverity <= severity) {
            logger.log(severity, message)
        }
    }
}
