/*
 * Draws the call activity's full-screen content from the startup status: a blank box while the
 * status is DefaultHolder.INSTANCE, and StandaloneCallNav once it is Ready.
 */
package app.startup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.startup2.StartState
import app.startup2.DefaultHolder
import app.startup2.Ready
import com.sky.app.CallActivity
import com.sky.app.StandaloneCallNav

@Composable
internal fun CallActivitySurface(
    callRoomId: String?,
    callType: String,
    userId: String?,
    activity: CallActivity,
    status: State<StartState>
) {
    Surface(modifier = Modifier.fillMaxSize()) {
        // Reading status.value during composition subscribes to it, so the surface recomposes when
        // the status changes; any other StartState draws only the empty surface.
        when (status.value) {
            DefaultHolder.INSTANCE -> {
                Box(modifier = Modifier.fillMaxSize())
            }

            is Ready -> {
                // Keyed on activity, so both callbacks keep their identity across recompositions.
                // Back brings the main activity forward; the end of the call closes this task.
                val onBack = remember(activity) { { activity.returnToMainActivity() } }
                val onCallEnd = remember(activity) { { activity.finishAndRemoveTask() } }
                // The room id, call type and user id pass through unchanged, and any of them
                // except the call type may be null.
                StandaloneCallNav(
                    callRoomId,
                    callType,
                    userId,
                    onBack,
                    onCallEnd
                )
            }
        }
    }
}
