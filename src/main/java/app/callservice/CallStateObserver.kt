/*
 * Joins the call repository's session, audio-output and local-video flows with the controller's
 * proximity state, and passes each combined value that differs from the previous one to a
 * collector, suspending while it collects.
 */
package app.callservice

import app.chats.ChatListCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class CallStateObserver(
    private val controller: CallProximityController,
) {

    suspend fun observe() {
        val crypto = controller.callRepository
        val sessionFlow = crypto.observeCallSession()
        val audioFlow = crypto.observeAudioOutput()
        val videoFlow = crypto.observeLocalVideoEnabled()

        // combine emits nothing until all four flows have produced a value, then emits again
        // whenever any of them changes.
        combine(
            sessionFlow, audioFlow, videoFlow, controller.proximityState,
            CallStateCombiner(controller),
        ).distinctUntilChanged().collect(ChatListCollector(controller, 6))
    }
}
