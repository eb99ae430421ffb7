package view.incomingCall

/** One-off navigation from the incoming-call screen: open the call screen (NavigateToCallScreen) or close. */
sealed interface CallNavigationEvent

data object Finish : CallNavigationEvent
