/*
 * Sealed, so a when over these actions must cover every case; SelectContactForCallEvent extends
 * this interface, so the page's own events also reach handleEvent through it.
 */
package app.selectcontact

import dataModel.CallType

/**
 * What the select-contact-for-call screen sends to [SelectContactForCallViewModel.handleEvent].
 */
sealed interface SelectContactAction {
    data object StartCall : SelectContactAction
    data object ResumetList : SelectContactAction
    /**
     * Carries the chosen contact as a PendingCall, which the page's call-type and dismiss events
     * later act on.
     */
    data class SelectContactChange(val pendingCall: PendingCall) : SelectContactAction
    data class SelectCallTypeChange(val callType: CallType) : SelectContactAction
    data object CloseNetworkDialog : SelectContactAction
    data object OpenNetworkSettings : SelectContactAction
    data class CallPermissionResult(val isGranted: Boolean) : SelectContactAction
    data class SocketEventEmitted(val eventName: String) : SelectContactAction
}
