/*
 * Serves two roles chosen by kind: kind 0 sets camera options on a MapViewportState, and kind 1 is
 * the options block that centers the camera on point at zoom 15.
 */
package unnamed

import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState

class ViewportCameraLambda(
    val point: Point,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                // Both roles share the same point, which is carried into the kind 1 instance.
                val mapViewportState = o as MapViewportState
                // The same class serves as the camera options block (kind 1)
                @Suppress("UNCHECKED_CAST")
                mapViewportState.setCameraOptions(ViewportCameraLambda(point, 1) as CameraOptions.Builder.() -> Unit)
                return Unit
            }

            else -> {
                val cameraOptionsBuilder = o as CameraOptions.Builder
                cameraOptionsBuilder.center(point)
                cameraOptionsBuilder.zoom(15.0)
                return Unit
            }
        }
    }
}
