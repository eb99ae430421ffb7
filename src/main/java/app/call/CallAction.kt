/*
 * Lists every request the call screen can send as one sealed interface, so a when over CallAction
 * can be exhaustive. Fifteen entries are singletons. The four data classes (StartCall,
 * SetPipActive, SetLocalPreviewVisible, RespondSwitchToVideo) each carry the one value their
 * request needs.
 */
package app.call

import dataModel.CallType

/** What the call screen asks of CallViewModel.onEvent; the audio route choice is SelectAudioRoute. */
sealed interface CallAction {
    data object Init : CallAction
    data object InitWithPermissions : CallAction
    data object PermissionsDeniedForCall : CallAction
    data object AcceptCall : CallAction
    data object HangUpWaitingCall : CallAction
    data object StartCallInit : CallAction
    /**
     * StartCall holds the chosen CallType, while StartCallInit carries none. Two StartCall values
     * with the same type compare equal.
     */
    data class StartCall(val type: CallType) : CallAction
    data object AcceptCallAction : CallAction
    data object HangUpCall : CallAction
    data object ToggleAudio : CallAction
    data object ToggleVideo : CallAction
    data object ToggleSpeaker : CallAction
    data object ShowAudioRoutePicker : CallAction
    data object DismissAudioRoutePicker : CallAction
    data object SwitchCamera : CallAction
    data class SetPipActive(val enabled: Boolean) : CallAction
    data class SetLocalPreviewVisible(val visible: Boolean) : CallAction
    data object RequestSwitchToVideo : CallAction
    data class RespondSwitchToVideo(val accepted: Boolean) : CallAction
}
