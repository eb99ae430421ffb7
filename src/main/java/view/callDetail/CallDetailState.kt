/*
 * Holds the immutable UI state for the call detail screen. It carries a loading flag, the call and
 * its history, the block status and in-progress flag, several dialog flags, the pending call type
 * and network availability.
 */
package view.callDetail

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
    val isNetworkAvailable: Boolean = true,
    val showDeleteDialog: Boolean = false
) : UiState
