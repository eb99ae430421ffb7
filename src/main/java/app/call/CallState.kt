/*
 * Holds the immutable UI state of the call screen, which the view model replaces through copy, as
 * in updateState { it.copy(...) }. The defaults describe a new audio call that is still initiating
 * and waiting for permissions, with audio on, video off and no session yet.
 */
package app.call

import app.base.UiState
import dataModel.CallAudioOutput
import dataModel.CallSession
import dataModel.CallSessionStatus
import dataModel.CallType
import dataModel.CallVideoQualityHud
import repository.CallRepository

/**
 * The nullable waiting-caller fields describe a second incoming call, and null means there is
 * none. A null error means no error is shown, and the handler clears it with copy(error = null).
 * showAudioRouteDialog is set and cleared only through actions such as SelectAudioRoute.
 */
data class CallState(
    val callSession: CallSession? = null,
    val callStatus: CallSessionStatus = CallSessionStatus.INITIATING,
    val callType: CallType = CallType.AUDIO,
    val callerId: String? = null,
    val callerName: String = "",
    val callerAvatar: String? = null,
    val callId: String = "",
    val isAudioEnabled: Boolean = true,
    val isVideoEnabled: Boolean = false,
    val isSpeakerEnabled: Boolean = false,
    val audioOutput: CallAudioOutput = CallAudioOutput(),
    val showAudioRouteDialog: Boolean = false,
    val isPeerMuted: Boolean = false,
    val isPeerVideoMuted: Boolean = false,
    val callDuration: Int = 0,
    val isConnecting: Boolean = false,
    val isLoadingState: Boolean = false,
    val waitingCallerId: String? = null,
    val waitingCallerName: String? = null,
    val waitingCallerAvatar: String? = null,
    val waitingCallType: CallType? = null,
    val error: String? = null,
    val isIncomingCall: Boolean = false,
    val qualityHud: CallVideoQualityHud? = null,
    val userNotice: CallRepository.CallUserNotice? = null,
    val hasRemoteVideo: Boolean = false,
    val localPreviewVisible: Boolean = false,
    val showSwitchToVideoDialog: Boolean = false,
    val reachedActiveCallUi: Boolean = false,
    /** The page asks for the call type's permissions first; CallAction.InitWithPermissions then starts or accepts the call. */
    val awaitingStartPermissions: Boolean = true,
    val localUserId: String? = null,
) : UiState
