/*
 * Shows the incoming-call dialog for an IncomingCallActivity, wiring accept to opening the call
 * screen and dismiss to closing the task. Accepting fills caller details from DeepLinkHandler's
 * pending call first, then from the activity's intent extras.
 */
package app.startup

import android.content.Intent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.core.DeepLinkHandler
import com.sky.app.IncomingCallActivity
import dataModel.CallType
import view.incomingCall.IncomingCallDialog

internal class IncomingCallContentLambda(
    private val activity: IncomingCallActivity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val modifier = Modifier.fillMaxSize()
        val pendingCall = activity.incomingCallState.value
        // Remembered per activity, so recomposition passes the dialog the same callback instance.
        val acceptAction = remember(activity) { { callId: String, callType: CallType -> openCallScreen(callId, callType.name) } }
        val closeAction = remember(activity) { { activity.finishAndRemoveTask() } }
        IncomingCallDialog(
            onNavigateToCall = acceptAction,
            modifier = modifier,
            onDismiss = closeAction,
            pendingCall = pendingCall,
        )
    }

    /** Opens the call screen for the accepted call and closes the ringing screen (MultiCaseLambda kind 6). */
    private fun openCallScreen(callId: String, callType: String) {
        val pendingCall = DeepLinkHandler.pendingCall
        // Falls back to an empty string so the extra is always put; with no pending call and no
        // extra, callerId is "".
        val callerId = pendingCall?.callerId ?: activity.intent.getStringExtra("callerId") ?: ""
        val senderDeviceId = pendingCall?.senderDeviceId ?: activity.intent.getStringExtra("senderDeviceId")
        val callerDisplayName = pendingCall?.callerDisplayName ?: activity.intent.getStringExtra("callerDisplayName")
        // A blank type from the dialog, such as "", becomes the pending call's type, or VOICE when
        // there is none.
        val resolvedCallType = callType.ifBlank { pendingCall?.callType ?: "VOICE" }
        val intent = Intent().apply {
            setClassName(activity.packageName, "com.sky.app.CallActivity")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("callRoomId", callId)
            putExtra("callerId", callerId)
            putExtra("callType", resolvedCallType)
            // Optional extras are added only when non-blank, so the call screen sees them as
            // absent rather than empty.
            if (!senderDeviceId.isNullOrBlank()) putExtra("senderDeviceId", senderDeviceId)
            if (!callerDisplayName.isNullOrBlank()) putExtra("callerDisplayName", callerDisplayName)
        }
        activity.startActivity(intent)
        // The call screen is started first, then this ringing task is closed.
        activity.finishAndRemoveTask()
    }
}
