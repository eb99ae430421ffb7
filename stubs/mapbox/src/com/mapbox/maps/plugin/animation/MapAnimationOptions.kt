// Stand-in for Mapbox Maps' MapAnimationOptions (com.mapbox.maps.plugin.animation; not served by
// any registry): how a camera move is animated. The stand-in viewport moves at once.
package com.mapbox.maps.plugin.animation

class MapAnimationOptions private constructor(val duration: Long?, val startDelay: Long?) {
    class Builder {
        private var duration: Long? = null
        private var startDelay: Long? = null

        fun duration(duration: Long) = apply { this.duration = duration }
        fun startDelay(startDelay: Long) = apply { this.startDelay = startDelay }
        fun build() = MapAnimationOptions(duration, startDelay)
    }

    companion object {
        fun mapAnimationOptions(block: Builder.() -> Unit): MapAnimationOptions = Builder().apply(block).build()
    }
}
