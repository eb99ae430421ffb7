// Stand-in for Mapbox Maps' plugin registry (com.mapbox.maps.plugin; not served by any registry):
// plugins register for camera moves and are called with each new camera state.
package com.mapbox.maps.plugin

import com.mapbox.maps.CameraState
import java.util.concurrent.CopyOnWriteArrayList

class MapPluginRegistry {
    private val cameraListeners = CopyOnWriteArrayList<(CameraState) -> Unit>()

    fun addCameraListener(listener: (CameraState) -> Unit) {
        cameraListeners.add(listener)
    }

    fun onCameraMove(cameraState: CameraState) {
        cameraListeners.forEach { it(cameraState) }
    }
}
