package app.call

import app.screen.NavigationRequest

/** One-shot call page events consumed by the call page effect. */
sealed interface CallEvent : NavigationRequest {
    /** The call type is known: the page asks for its permissions. */
    data object CallTypeChanged : CallEvent

    /** A repository notice is in the state's userNotice. */
    data object ShowUserNotice : CallEvent

    /** Sent as the page leaves after a hang-up or denied permissions. */
    data object StartCallService : CallEvent

    /** Sent when the call is over and its service may stop. */
    data object StopService : CallEvent

    data class ShowMessage(val message: String) : CallEvent
}
