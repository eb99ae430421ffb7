/*
 * A full-width button that first hands the viewport and centered flag to the optional onRecenter
 * callback. It then switches the viewport to follow the location puck and clears the centered
 * flag, which lets LastLocationCallback fly to the next fix. The enabled argument goes straight to
 * the Button.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState

@Composable
fun RecenterButton(
    viewportState: MapViewportState,
    onRecenter: ((MapViewportState, MutableState<Boolean>) -> Unit)?,
    enabled: Boolean,
    cameraCenteredState: MutableState<Boolean>
) {

    // onRecenter runs first, so any value it writes to the flag is overwritten by the false set
    // afterwards.
    Button(
        onClick = {
            onRecenter?.invoke(viewportState, cameraCenteredState)
            viewportState.transitionToFollowPuckState()
            cameraCenteredState.value = false
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .size(56.dp),
        shape = RoundedCornerShape(8.dp),
        enabled = enabled
    ) {
        Text(text = "my location")
    }
}
