package app.startup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.font.StandaloneCallNav
import app.startup2.ConnectionState2
import app.startup2.DefaultHolder
import app.startup2.Ready
import com.sky.app.CallActivity

/**
 * Shows an empty full-size box until the status becomes ReadyState, and then shows the call
 * navigation.
 */
@Composable
internal fun CallActivitySurface(
    chatName: String?,
    chatType: String,
    otherUserId: String?,
    activity: CallActivity,
    status: State<ConnectionState2>
) {
    Surface(modifier = Modifier.fillMaxSize()) {
        when (status.value) {
            DefaultHolder.INSTANCE -> {
                Box(modifier = Modifier.fillMaxSize())
            }

            is Ready -> {
                // Keyed on activity, so both callbacks keep their identity across recompositions.
                // The two callbacks differ only in the index, 0 or 1.
                val onBack = remember(activity) { BubbleLayoutEngine(activity, 0) }
                val onCallEnd = remember(activity) { BubbleLayoutEngine(activity, 1) }
                StandaloneCallNav(
                    chatName,
                    chatType,
                    otherUserId,
                    onBack,
                    onCallEnd
                )
            }
        }
    }
}
