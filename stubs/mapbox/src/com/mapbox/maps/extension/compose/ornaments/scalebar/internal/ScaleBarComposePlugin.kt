// Stand-in for Mapbox Maps' compose scale bar plugin (not served by any registry): it keeps the
// camera state the scale bar is drawn for.
package com.mapbox.maps.extension.compose.ornaments.scalebar.internal

import com.mapbox.maps.CameraChangedCoalesced
import com.mapbox.maps.CameraState

class ScaleBarComposePlugin {
    var cameraState: CameraState? = null
        private set

    companion object {
        @JvmStatic
        fun onCameraChanged(plugin: ScaleBarComposePlugin, event: CameraChangedCoalesced) {
            plugin.cameraState = event.cameraState
        }
    }
}
