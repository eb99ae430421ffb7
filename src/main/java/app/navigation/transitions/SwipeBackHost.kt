/*
 * The location picker page ChatHostScreen shows: a map that starts by following the device's
 * position, with a pin fixed to the middle of the screen, a back button and a confirm button.
 * Confirming hands the point under the pin (latitude, longitude) to content, which stores it for
 * the chat below, and then goes back.
 */
package app.navigation.transitions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.chat.resources.ChatLockEvent
import com.mapbox.maps.extension.compose.MapboxMap
import com.mapbox.maps.extension.compose.animation.viewport.rememberMapViewportState
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

@Composable
internal fun SwipeBackHost(
    content: (Double, Double) -> Unit,
    onBack: () -> Any,
) {
    val viewportState = rememberMapViewportState { transitionToFollowPuckState() }

    Box(modifier = Modifier.fillMaxSize()) {
        MapboxMap(
            modifier = Modifier.fillMaxSize(),
            mapViewportState = viewportState,
        )

        // The pin's lower edge sits on the screen centre, the point that is picked.
        Icon(
            imageVector = Icons.Default.LocationOn,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .size(48.dp)
                .offset(y = (-24).dp),
            tint = Color.Red
        )

        IconButton(
            onClick = { onBack() },
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.TopStart)
                .background(Color.White.copy(alpha = 0.8f), CircleShape)
        ) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }

        Surface(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            color = Color.White.copy(alpha = 0.9f),
            shadowElevation = 8.dp
        ) {
            Button(
                onClick = {
                    // Nothing is picked while the map has no camera yet.
                    val center = viewportState.cameraState?.center
                    if (center != null) {
                        content(center.latitude(), center.longitude())
                        onBack()
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .size(56.dp),
                shape = RoundedCornerShape(8.dp),
            ) {
                // location_confirm_and_send, the chat table's last entry.
                Text(stringResource(ChatLockEvent(29)() as StringResource))
            }
        }
    }
}
