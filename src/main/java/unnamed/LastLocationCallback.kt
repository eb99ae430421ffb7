/*
 * Receives location updates and publishes the newest fix as a Mapbox point in Compose state. On
 * the first fix after the centered flag is cleared, it flies the camera there. RecenterButton
 * resets that shared flag to false, which makes the next update trigger a fly-to again.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.plugin.animation.MapAnimationOptions

class LastLocationCallback(
    private val lastLocationState: MutableState<Point?>,
    private val cameraCenteredState: MutableState<Boolean>,
    private val viewportState: MapViewportState
) : LocationCallback() {

    override fun onLocationResult(result: LocationResult) {
        // Point.fromLngLat takes longitude first, so the argument order matters; results without a
        // last location leave the state untouched.
        result.lastLocation?.let { location ->
            val point =
                Point.fromLngLat(
                    location.longitude,
                    location.latitude
                )
            lastLocationState.value = point
            // The flag is set before flyTo, so only one fly-to starts per reset even if more
            // results arrive during the animation.
            if (!cameraCenteredState.value) {
                cameraCenteredState.value = true
                // Centers at zoom 16 and animates over 1000 ms.
                val cameraOptions =
                    CameraOptions.Builder()
                        .center(point)
                        .zoom(16.0)
                        .build()

                viewportState.flyTo(
                    cameraOptions,
                    MapAnimationOptions.Builder()
                        .duration(1000)
                        .build()
                )
            }
        }
    }
}
