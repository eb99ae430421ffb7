/*
 * Opens the call screen for the given call id and type through the navigator, with single-top so
 * an identical copy is not stacked.
 */
package app.startup2

import app.navigation2.ActionCallbacks
import navigation.destinations.CallsGraphDestinations

class CallScreenNavigator(
    private val navigator: ActionCallbacks
) {
    operator fun invoke(callId: String, callType: String) {
        navigator.navigate(
            CallsGraphDestinations.CallScreenDestination(
                callId = callId,
                callType = callType
            )
        ) { launchSingleTop = true }
    }
}
