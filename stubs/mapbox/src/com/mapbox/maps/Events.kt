// Stand-in for Mapbox Maps' map events and their callbacks (com.mapbox.maps; Mapbox Maps is not
// served by any registry). The stand-in map fires them itself: there is no renderer behind it.
package com.mapbox.maps

class CameraChanged(val cameraState: CameraState, val timestamp: Long = System.currentTimeMillis())
class CameraChangedCoalesced(val cameraState: CameraState, val timestamp: Long = System.currentTimeMillis())
class MapIdle(val timestamp: Long = System.currentTimeMillis())
class MapLoaded(val timestamp: Long = System.currentTimeMillis())
/**
 * The Mapbox MapLoadingError gives its type as a MapLoadingErrorType enum; here the type is a
 * plain String.
 */
class MapLoadingError(val type: String, val message: String, val sourceId: String? = null, val timestamp: Long = System.currentTimeMillis())
class StyleLoaded(val timestamp: Long = System.currentTimeMillis())
class StyleDataLoaded(val type: String, val timestamp: Long = System.currentTimeMillis())
class SourceAdded(val sourceId: String, val timestamp: Long = System.currentTimeMillis())
class SourceRemoved(val sourceId: String, val timestamp: Long = System.currentTimeMillis())
class SourceDataLoaded(val sourceId: String, val type: String, val loaded: Boolean? = null, val timestamp: Long = System.currentTimeMillis())
class StyleImageMissing(val imageId: String, val timestamp: Long = System.currentTimeMillis())
class StyleImageRemoveUnused(val imageId: String, val timestamp: Long = System.currentTimeMillis())
class RenderFrameStarted(val timestamp: Long = System.currentTimeMillis())
class RenderFrameFinished(val renderMode: String, val needsRepaint: Boolean, val placementChanged: Boolean, val timestamp: Long = System.currentTimeMillis())

fun interface CameraChangedCallback { fun run(cameraChanged: CameraChanged) }
fun interface CameraChangedCoalescedCallback { fun run(cameraChangedCoalesced: CameraChangedCoalesced) }
fun interface MapIdleCallback { fun run(mapIdle: MapIdle) }
fun interface MapLoadedCallback { fun run(mapLoaded: MapLoaded) }
fun interface MapLoadingErrorCallback { fun run(mapLoadingError: MapLoadingError) }
fun interface StyleLoadedCallback { fun run(styleLoaded: StyleLoaded) }
fun interface StyleDataLoadedCallback { fun run(styleDataLoaded: StyleDataLoaded) }
fun interface SourceAddedCallback { fun run(sourceAdded: SourceAdded) }
fun interface SourceRemovedCallback { fun run(sourceRemoved: SourceRemoved) }
fun interface SourceDataLoadedCallback { fun run(sourceDataLoaded: SourceDataLoaded) }
fun interface StyleImageMissingCallback { fun run(styleImageMissing: StyleImageMissing) }
fun interface StyleImageRemoveUnusedCallback { fun run(styleImageRemoveUnused: StyleImageRemoveUnused) }
fun interface RenderFrameStartedCallback { fun run(renderFrameStarted: RenderFrameStarted) }
fun interface RenderFrameFinishedCallback { fun run(renderFrameFinished: RenderFrameFinished) }

/** Receives the loading errors of a map or snapshotter. */
fun interface MapLoadingErrorDelegate { fun sendMapLoadingError(mapLoadingError: MapLoadingError) }

/** Called when a recorded map session has been played back. */
fun interface PlaybackFinished { fun run() }

/** Result of an asynchronous feature-state change. */
fun interface FeatureStateOperationCallback { fun run(result: com.mapbox.bindgen.Expected<String, com.mapbox.bindgen.None>) }
