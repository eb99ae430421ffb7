/*
 * Receives location updates, stores the newest point in shared Compose state, and flies the camera
 * to it only once. The caller owns both state holders, so it sees each update and can reset the
 * centering flag.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.plugin.animation.MapAnimationOptions

class LocationUpdateCallback(
    private val lastPoint: MutableState<Point?>,
    private val cameraCentered: MutableState<Boolean>,
    private val mapViewportState: MapViewportState,
) : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        // A result with no last location is ignored, and the stored point keeps its old value.
        result.lastLocation?.let { location ->
            val latLng = Point.fromLngLat(location.longitude, location.latitude)
            lastPoint.value = latLng
            // The flag is set before the animation starts, so later fixes only update the point;
            // setting it back to false re-centers on the next fix.
            if (!cameraCentered.value) {
                cameraCentered.value = true
                val cameraOptions =
                    CameraOptions.Builder().center(latLng).zoom(16.0).build()
                // Animates over 1000 ms to the fix at zoom 16.
                mapViewportState.flyTo(
                    cameraOptions,
                    MapAnimationOptions
                        .Builder()
                        .duration(1000)
                        .build(),
                )
            }
        }
    }
}
