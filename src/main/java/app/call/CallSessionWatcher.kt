package app.call

import dataModel.CallSessionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest cancels an unfinished handler when a newer session is emitted.
 */
class CallSessionWatcher(private val viewModel: CallViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.callRepository.observeCallSession().collectLatest { session ->
            if (viewModel.state.callStatus == CallSessionStatus.NOT_ALLOWED) {
                return@collectLatest // Bail out early
            }
            if (session == null) {
                // Without a session the call UI is torn down unless still connecting;
                // ENDED is reported only if a session had been set.
                if (!viewModel.state.isConnecting) {
                    // Read before the state is cleared, so ENDED is reported only if a session
                    // existed.
                    val hadActiveCall = viewModel.state.callSession != null
                    viewModel.updateState { it.clearCallUi() }
                    viewModel.callTimer.cancel()
                    if (hadActiveCall) viewModel.handleStatus(CallSessionStatus.ENDED)
                }
                return@collectLatest
            }

            val currentUserId = viewModel.userRepository.getUserIdValue()
            // The peer is whichever side is not the current user; if neither side matches,
            // callerId is used.
            val otherUserId = if (session.callerId == currentUserId) session.receiverId else session.callerId

            val existingSession = viewModel.state.callSession
            // The peer changed if the session already in state names another user.
            val otherUserIdChanged = existingSession != null &&
                (if (existingSession.callerId == currentUserId) existingSession.receiverId
                 else existingSession.callerId).let { it != null && it != otherUserId }
            val currentCallId = viewModel.state.callId
            // An empty call id means none is recorded yet, so it never counts as a change.
            val callIdChanged = currentCallId.isNotEmpty() &&
                currentCallId != session.id
            val existingName = viewModel.state.callerName
            // A blank or "Unknown" name counts as unresolved and forces a lookup.
            val needsFreshResolve = otherUserIdChanged ||
                callIdChanged ||
                existingName.isBlank() ||
                existingName.equals("Unknown", ignoreCase = true)
            // Reuse the name and avatar already in state unless a fresh lookup is needed
            val base = if (!needsFreshResolve) Pair(existingName, viewModel.state.callerAvatar)
                else viewModel.resolveCaller(otherUserId, session.peerDisplayName)
            val finalName = base.first
            val finalAvatar = base.second
            
            viewModel.updateState { current ->
                val stateName = current.callerName
                val stateAvatar = current.callerAvatar
                // Unless a fresh lookup was needed, a non-blank callerName and non-null
                // callerAvatar already in state take precedence over the resolved pair.
                current.copy(
                    callSession = session,
                    callerName = if (needsFreshResolve || stateName.isBlank()) finalName else stateName,
                    callerAvatar = if (needsFreshResolve) finalAvatar else stateAvatar ?: finalAvatar,
                    callerId = otherUserId
                )
            }
            // Handled after the session is stored, so status handling sees the new session.
            viewModel.handleStatus(session.status)
        }
    }
}
