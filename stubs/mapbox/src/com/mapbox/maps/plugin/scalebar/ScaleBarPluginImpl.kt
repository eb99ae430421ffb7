// Stand-in for Mapbox Maps' scale bar plugin (com.mapbox.maps.plugin.scalebar; not served by any
// registry): it keeps the camera state that the scale bar is drawn for.
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.CameraChangedCoalesced
import com.mapbox.maps.CameraState

class ScaleBarPluginImpl {
    var cameraState: CameraState? = null
        private set

    companion object {
        @JvmStatic
        fun onCameraChanged(plugin: ScaleBarPluginImpl, event: CameraChangedCoalesced) {
            plugin.cameraState = event.cameraState
        }
    }
}
