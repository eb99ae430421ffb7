/*
 * Moves the given viewport into follow-puck mode with default options, the same switch
 * RecenterButton makes without passing any options.
 */
package unnamed

import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.plugin.viewport.data.FollowPuckViewportStateOptions

class FollowPuckTransition(
    private val viewportState: MapViewportState
) {
    suspend operator fun invoke() {
        // Transition to follow puck viewport state.
        val followPuckViewportStateOptions = FollowPuckViewportStateOptions.Builder().build()
        viewportState.transitionToFollowPuckState(followPuckViewportStateOptions)
    }
}
