package app.call.viewmodel

import app.base.UiState
import dataModel.CallSessionStatus
import dataModel.CallType

/**
 * A null status hides the ongoing call bar. The other defaults describe an empty call.
 */
data class OngoingCallBarState(
    val status: CallSessionStatus? = null, //status of the call
    val callId: String = "",
    val callType: CallType = CallType.AUDIO,
    val peerName: String = "",
    val callDuration: Int = 0,
    val isMuted: Boolean = false,              // For mic toggle
    val isVideoEnabled: Boolean = false,       // For video toggle
    val showSwitchToVideoDialog: Boolean = false // For dialog logic
) : UiState
