/*
 * Moves the map viewport into follow-puck mode with default options each time the instance is
 * invoked as a function.
 */
package unnamed

import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.plugin.viewport.data.FollowPuckViewportStateOptions

class FollowPuckAction(
    private val mapViewportState: MapViewportState,
) {
    operator fun invoke() {
        mapViewportState.transitionToFollowPuckState(
            FollowPuckViewportStateOptions
                .Builder()
                .build(),
        )
    }
}
