// Stand-in for Mapbox Maps' map event listeners (com.mapbox.maps.plugin.delegates.listeners; not
// served by any registry).
package com.mapbox.maps.plugin.delegates.listeners

import com.mapbox.maps.*

fun interface OnCameraChangeListener { fun onCameraChanged(eventData: CameraChanged) }
fun interface OnMapIdleListener { fun onMapIdle(eventData: MapIdle) }
fun interface OnMapLoadedListener { fun onMapLoaded(eventData: MapLoaded) }
fun interface OnRenderFrameStartedListener { fun onRenderFrameStarted(eventData: RenderFrameStarted) }
fun interface OnRenderFrameFinishedListener { fun onRenderFrameFinished(eventData: RenderFrameFinished) }
fun interface OnSourceAddedListener { fun onSourceAdded(eventData: SourceAdded) }
fun interface OnSourceRemovedListener { fun onSourceRemoved(eventData: SourceRemoved) }
fun interface OnSourceDataLoadedListener { fun onSourceDataLoaded(eventData: SourceDataLoaded) }
fun interface OnStyleLoadedListener { fun onStyleLoaded(eventData: StyleLoaded) }
fun interface OnStyleDataLoadedListener { fun onStyleDataLoaded(eventData: StyleDataLoaded) }
fun interface OnStyleImageMissingListener { fun onStyleImageMissing(eventData: StyleImageMissing) }
fun interface OnStyleImageUnusedListener { fun onStyleImageUnused(eventData: StyleImageRemoveUnused) }
