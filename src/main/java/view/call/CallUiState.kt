package view.call

import app.base.UiState
import dataModel.CallAudioOutput
import dataModel.CallSession
import dataModel.CallSessionStatus
import dataModel.CallType

/**
 * The call screen's state; CallViewModel builds the first one in getInitialState and changes it by
 * copy(). errorMessage and hangupReason hold the resolved text shown when a call ends.
 */
data class CallUiState(
    val session: CallSession?,
    val status: CallSessionStatus,
    val type: CallType,
    val callerName: String,
    val callerAvatar: String?,
    val callId: String,
    val isRinging: Boolean,
    val isCameraOn: Boolean,
    val isAccepting: Boolean,
    val audioOutput: CallAudioOutput,
    val isSpeakerOn: Boolean,
    val isPeerMuted: Boolean,
    val isPeerVideoMuted: Boolean,
    val durationSeconds: Int,
    val isVideoUpgradePossible: Boolean,
    val errorMessage: String?,
    val hangupReason: String?,
    val notice: String?,
    val pendingRequest: String?,
    val hasCallId: Boolean,
    val pendingNote: String?,
    val isHangingUp: Boolean,
    val isActive: Boolean,
    val canAccept: Boolean,
    val currentUserId: String?
) : UiState
