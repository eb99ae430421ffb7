/*
 * Maps an integer kind, chosen at construction, to one fixed state copy. Kinds 0 to 14 cast the
 * input to CallState. Kinds 15 and above, and every value the else branch catches, cast it to
 * CallDetailState and change only the listed fields.
 */
package app.call

import dataModel.CallSessionStatus
import dataModel.CallType

/**
 * A kind paired with the other state type throws ClassCastException when invoked.
 */
class CallStateUpdater(val kind: Int) : Function1<Any?, Any?> {
  override fun invoke(o: Any?): Any? {
    return when (kind) {
      0 -> (o as CallState).copy(isLoading = true)
      1 -> (o as CallState).copy(showAudioRouteDialog = true)
      2 -> (o as CallState).copy(isLoading = true)
      // For example, a loading CallState with an error message becomes NOT_ALLOWED, with isLoading
      // false and errorMessage null; kind 4 does the same with BUSY.
      3 -> (o as CallState).copy(callStatus = CallSessionStatus.NOT_ALLOWED, isLoading = false, errorMessage = null)
      4 -> (o as CallState).copy(callStatus = CallSessionStatus.BUSY, isLoading = false, errorMessage = null)
      // Clears peer details, duration and session identifiers but keeps callStatus, isLoading,
      // errorMessage and the dialog flags.
      5 -> (o as CallState).copy(callerName = "", callerAvatarUrl = null, isPeerMuted = false, isPeerVideoPaused = false, callDurationSeconds = 0, sessionId = null, remoteUserId = null, connectedAt = null)
      6 -> CallViewModel.markEnded(o as CallState)
      7 -> (o as CallState).copy(showPermissionDialog = true)
      8 -> (o as CallState).copy(showEndCallDialog = false)
      9 -> (o as CallState).copy(showPermissionDialog = false)
      10 -> (o as CallState).copy(errorMessage = "Invalid call parameters")
      11 -> (o as CallState).copy(sessionId = null, remoteUserId = null, connectedAt = null)
      12 -> (o as CallState).copy(showPermissionDialog = false)
      13 -> (o as CallState).copy(showAudioRouteDialog = false)
      14 -> (o as CallState).copy(showAudioRouteDialog = false)
      15 -> (o as CallDetailState).copy(showCallConfirmation = false, pendingCallType = null)
      16 -> (o as CallDetailState).copy(isDeleted = true)
      17 -> (o as CallDetailState).copy(navigateBack = true)
      18 -> (o as CallDetailState).copy(isBlocked = true, navigateBack = false)
      19 -> (o as CallDetailState).copy(showDeleteDialog = true)
      20 -> (o as CallDetailState).copy(showBlockDialog = true)
      21 -> (o as CallDetailState).copy(showCallConfirmation = true, pendingCallType = CallType.AUDIO)
      22 -> (o as CallDetailState).copy(showBlockDialog = false)
      23 -> (o as CallDetailState).copy(showBlockDialog = false)
      24 -> (o as CallDetailState).copy(showDeleteDialog = false)
      25 -> (o as CallDetailState).copy(showCallConfirmation = false, pendingCallType = null)
      26 -> (o as CallDetailState).copy(showCallConfirmation = true, pendingCallType = CallType.VIDEO)
      27 -> (o as CallDetailState).copy(showDeleteDialog = false)
      // Kind 28 starts loading; any unlisted kind, such as 29 or -1, reaches the else branch,
      // which clears loading, error and history together.
      28 -> (o as CallDetailState).copy(isLoading = true)
      else -> (o as CallDetailState).copy(isLoading = false, error = null, callHistory = emptyList())
    }
  }

}
