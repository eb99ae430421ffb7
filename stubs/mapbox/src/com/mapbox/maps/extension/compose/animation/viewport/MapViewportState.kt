// Stand-in for Mapbox Maps' compose MapViewportState (not served by any registry): the camera of a
// compose map. It keeps and reports what the code sets: camera options apply at once (there is no
// renderer to animate), and following the location puck is kept as a state of its own.
package com.mapbox.maps.extension.compose.animation.viewport

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CameraState
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.viewport.data.FollowPuckViewportStateOptions

@Stable
class MapViewportState(
    initialCameraState: CameraState = CameraState(Point.fromLngLat(0.0, 0.0), 0.0, 0.0, 0.0),
) {
    var cameraState: CameraState? by mutableStateOf(initialCameraState)
        private set

    /** The options of the follow-puck state while the camera follows the puck, else null. */
    var followPuckOptions: FollowPuckViewportStateOptions? by mutableStateOf(null)
        private set

    fun setCameraOptions(cameraOptions: CameraOptions) {
        followPuckOptions = null
        cameraState = (cameraState ?: DEFAULT_STATE).apply(cameraOptions)
    }

    fun setCameraOptions(block: CameraOptions.Builder.() -> Unit) {
        setCameraOptions(CameraOptions.Builder().apply(block).build())
    }

    fun flyTo(
        cameraOptions: CameraOptions,
        animationOptions: MapAnimationOptions? = null,
        completionListener: ((Boolean) -> Unit)? = null,
    ) {
        setCameraOptions(cameraOptions)
        completionListener?.invoke(true)
    }

    fun transitionToFollowPuckState(
        followPuckViewportStateOptions: FollowPuckViewportStateOptions = FollowPuckViewportStateOptions.Builder().build(),
        completionListener: ((Boolean) -> Unit)? = null,
    ) {
        val current = cameraState ?: DEFAULT_STATE
        cameraState = current.apply(
            CameraOptions.Builder()
                .zoom(followPuckViewportStateOptions.zoom)
                .pitch(followPuckViewportStateOptions.pitch)
                .build()
        )
        followPuckOptions = followPuckViewportStateOptions
        completionListener?.invoke(true)
    }

    private companion object {
        val DEFAULT_STATE = CameraState(Point.fromLngLat(0.0, 0.0), 0.0, 0.0, 0.0)
    }
}

@Composable
fun rememberMapViewportState(
    key: String? = null,
    init: MapViewportState.() -> Unit = {},
): MapViewportState = remember(key) { MapViewportState().apply(init) }
