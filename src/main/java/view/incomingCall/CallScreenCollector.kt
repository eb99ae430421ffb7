/*
 * Suspends while collecting the view model's effects, passing each one to NavEventCollector with
 * the ringtone player and callbacks, until the flow completes or the coroutine is cancelled.
 */
package view.incomingCall

import app.notify.RingtonePlayer
import kotlinx.coroutines.flow.collectLatest

suspend fun CallScreenCollector(
    viewModel: IncomingCallViewModel,
    controller: RingtonePlayer,
    onNavigate: (String, String) -> Unit,
    onFinish: (() -> Unit)?
) {
    viewModel.effects.collectLatest { event ->
        NavEventCollector(event, controller, onNavigate, viewModel, onFinish)
    }
}
