/*
 * Navigation effect naming the call id and call type to open.
 */
package view.incomingCall

data class NavigateToCallScreen(
    val callId: String,
    val callType: String
) : CallNavigationEvent
