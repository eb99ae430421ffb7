/*
 * Holds the immutable snapshot that the call detail view model replaces through copy; it starts
 * loading with no call, all dialogs hidden, and network defaulting to available.
 */
package callDetail

import app.base.UiState
import dataModel.Call
import dataModel.CallType

data class CallDetailState(
    val isLoading: Boolean = true,
    val call: Call? = null,
    val historyCalls: List<Call> = emptyList(),
    val isBlocked: Boolean = false,
    val showBlockUserConfirmation: Boolean = false,
    val showReportUserConfirmation: Boolean = false,
    val showUnblockToCallDialog: Boolean = false,
    val showCallConfirmation: Boolean = false,
    val pendingCallType: CallType? = null,
    val isBlockActionInProgress: Boolean = false,
    val showNoInternetDialog: Boolean = false,
    val isNetworkAvailable: Boolean = true
) : UiState
