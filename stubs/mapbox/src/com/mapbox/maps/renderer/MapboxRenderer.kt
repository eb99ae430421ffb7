// Stand-in for Mapbox Maps' renderer (com.mapbox.maps.renderer; not served by any registry): no
// frames are drawn; it counts the frame-finished events it is told of.
package com.mapbox.maps.renderer

import com.mapbox.maps.RenderFrameFinished

class MapboxRenderer {
    var finishedFrames: Long = 0
        private set

    companion object {
        @JvmStatic
        fun onRenderFrameFinished(renderer: MapboxRenderer, event: RenderFrameFinished) {
            renderer.finishedFrames++
        }
    }
}
