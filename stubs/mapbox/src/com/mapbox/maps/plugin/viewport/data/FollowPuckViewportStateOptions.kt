// Stand-in for Mapbox Maps' FollowPuckViewportStateOptions (com.mapbox.maps.plugin.viewport.data;
// not served by any registry): how the camera follows the location puck.
package com.mapbox.maps.plugin.viewport.data

class FollowPuckViewportStateOptions private constructor(val zoom: Double?, val pitch: Double?) {
    class Builder {
        private var zoom: Double? = DEFAULT_ZOOM
        private var pitch: Double? = DEFAULT_PITCH

        fun zoom(zoom: Double?) = apply { this.zoom = zoom }
        fun pitch(pitch: Double?) = apply { this.pitch = pitch }
        fun build() = FollowPuckViewportStateOptions(zoom, pitch)
    }

    private companion object {
        const val DEFAULT_ZOOM = 16.35
        const val DEFAULT_PITCH = 45.0
    }
}
