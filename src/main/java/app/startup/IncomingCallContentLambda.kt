package app.startup

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.contacts.ThunkDispatcher
import app.messaging.MultiCaseLambda
import com.sky.app.IncomingCallActivity
import view.incomingCall.IncomingCallDialog

internal class IncomingCallContentLambda(
    private val activity: IncomingCallActivity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val modifier = Modifier.fillMaxSize()
        val pendingCall = activity.pendingCall.value
        // Keyed on the activity, so the same action object survives recomposition and is rebuilt
        // only when a different activity is passed.
        val acceptAction = remember(activity) { MultiCaseLambda(activity, kind = 6) }
        val closeAction = remember(activity) { ThunkDispatcher(activity, kind = 23) }
        IncomingCallDialog(
            onAccept = acceptAction,
            modifier = modifier,
            call = closeAction,
            onDismiss = pendingCall
        )
    }
}
