/*
 * Renders a full-width button that reports the map camera's current center through a callback. The
 * button does not move the camera.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState

class RecenterButtonContent(
    private val mapViewportState: MapViewportState,
    private val onLocationSelected: (Double, Double) -> Unit,
) {
    @Composable
    fun Content() {
        // The callback gets latitude first, then longitude, though Point stores longitude first.
        // When there is no camera state or center yet, the click does nothing.
        Button(
            onClick = {
                mapViewportState.cameraState?.center?.let { center ->
                    onLocationSelected(center.latitude(), center.longitude())
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .size(56.dp),
            shape = RoundedCornerShape(8.dp),
            content = confirmLocationLabel,
        )
    }
}
