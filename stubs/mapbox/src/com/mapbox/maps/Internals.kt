// Stand-in for Mapbox Maps internals that the app's merged callback classes call (com.mapbox.maps;
// not served by any registry). With no renderer behind them they keep the last camera state or
// frame count, run the callbacks handed to them, or log.
package com.mapbox.maps

import android.util.Log
import com.mapbox.maps.plugin.MapPluginRegistry

/** Sends camera changes on to the map's plugins. */
object MapController {
    @JvmStatic
    fun onCameraChanged(registry: MapPluginRegistry, event: CameraChangedCoalesced) = registry.onCameraMove(event.cameraState)
}

/** Records and plays back map sessions; the stand-in has nothing to play, so playback ends at once. */
object MapboxMapRecorder {
    @JvmStatic
    fun onPlaybackFinished(callback: () -> Unit) = callback()
}

/** Creates maps; it only logs the errors of its asynchronous calls. */
object MapProvider {
    @JvmStatic
    fun logIfError(result: com.mapbox.bindgen.Expected<*, *>) = MapboxMap.logIfError(result)
}

/** Takes still images of a map; the stand-in has none to take. */
object Snapshotter {
    @JvmStatic
    fun logMapLoadingError(error: MapLoadingError) = MapboxMap.logMapLoadingError(error)

    /** The error text of a failed snapshot, passed on unchanged. */
    @JvmStatic
    fun c(message: String): String = message.also { Log.w("Snapshotter", it) }
}
