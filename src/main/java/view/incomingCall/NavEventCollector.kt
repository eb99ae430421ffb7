/*
 * Handles one navigation effect, and both branches stop the ringtone first. A call-screen event
 * navigates with its call id and type, then clears the dialog state; Finish calls the optional
 * finish callback.
 */
package view.incomingCall

import app.notify.RingtonePlayer

fun NavEventCollector(
    event: CallNavigationEvent,
    controller: RingtonePlayer,
    onNavigate: (String, String) -> Unit,
    viewModel: IncomingCallViewModel,
    onFinish: (() -> Unit)?
) {
    when (event) {
        is NavigateToCallScreen -> {
            controller.stopRingtone()
            onNavigate(event.callId, event.callType)
            // Runs after onNavigate, so the dialog state is cleared only once navigation has been
            // requested.
            viewModel.handleEvent(IncomingCallDialogEvent.Clear)
        }

        Finish -> {
            controller.stopRingtone()
            onFinish?.invoke()
        }
    }
}
