/*
 * Sends the held token into TokenEvents.tokenFlow from a coroutine on a new Default-dispatcher
 * scope, and invoke returns without waiting for that emit to finish.
 */
package app.startup

import app.sentry.TokenEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EmitTokenCoroutine(
    val token: String?
) {
    suspend operator fun invoke(){
        val eventsTokenEvents = TokenEvents.tokenFlow
        // A null token throws here, in the caller, before any coroutine is launched.
        val fcmToken = token!!
        val scope = CoroutineScope(Dispatchers.Default)
        scope.launch {
            eventsTokenEvents.emit(fcmToken)

        }
    }
}
