package app.call

import app.base.UiState
import dataModel.CallAudioOutput
import dataModel.CallSession
import dataModel.CallSessionStatus
import dataModel.CallType
import dataModel.CallVideoQualityHud

/**
 * Every field is a val, so a change is made by copy() into a new state and never by mutating this
 * one.
 */
data class CallState(
    val callSession: CallSession?,
    val callStatus: CallSessionStatus,
    val callType: CallType,
    val callerName: String,
    val callerAvatar: String?,
    val callId: String,
    val isAudioEnabled: Boolean,
    val isVideoEnabled: Boolean,
    val isSpeakerEnabled: Boolean,
    val audioOutput: CallAudioOutput,
    val showAudioRouteDialog: Boolean,
    val isPeerMuted: Boolean,
    val isPeerVideoMuted: Boolean,
    val callDuration: Int,
    val isConnecting: Boolean,
    val waitingCallerName: String?,
    val waitingCallerAvatar: String?,
    val waitingCallType: CallType?,
    val error: String?,
    val isIncomingCall: Boolean,
    val qualityHud: CallVideoQualityHud?,
    val showSwitchToVideoDialog: Boolean,
    val reachedActiveCallUi: Boolean,
    val awaitingStartPermissions: Boolean,
    val localUserId: String?
) : UiState
