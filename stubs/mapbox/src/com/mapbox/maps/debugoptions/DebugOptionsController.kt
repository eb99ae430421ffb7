// Stand-in for Mapbox Maps' debug overlay controller (com.mapbox.maps.debugoptions; not served by
// any registry): it keeps the camera state the overlay would show.
package com.mapbox.maps.debugoptions

import com.mapbox.maps.CameraChangedCoalesced
import com.mapbox.maps.CameraState

class DebugOptionsController {
    var cameraState: CameraState? = null
        private set

    companion object {
        @JvmStatic
        fun onCameraChanged(controller: DebugOptionsController, event: CameraChangedCoalesced) {
            controller.cameraState = event.cameraState
        }
    }
}
