/*
 * Adapts a single object to many callback interfaces from Play services tasks, the Coil image
 * loader, Gson and the Mapbox map SDK, and forwards each callback to a static helper together with
 * the stored target. The caller picks both target and kind at construction; methods whose
 * interface serves several targets branch on kind, and the rest ignore it. Every method casts
 * target to the type its branch expects, so a target that does not fit the kind in use fails with
 * ClassCastException only when that callback first fires, not at construction.
 */
package app.activity.support

import coil3.EventListener
import coil3.ImageLoader
import coil3.request.ImageRequest
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.gson.internal.ObjectConstructor
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.common.OfflineSwitchObserver
import com.mapbox.common.location.GoogleDeviceLocationProvider
import com.mapbox.common.module.MapboxHttpClient
import com.mapbox.maps.CameraChanged
import com.mapbox.maps.CameraChangedCallback
import com.mapbox.maps.CameraChangedCoalesced
import com.mapbox.maps.CameraChangedCoalescedCallback
import com.mapbox.maps.MapController
import com.mapbox.maps.MapIdle
import com.mapbox.maps.MapIdleCallback
import com.mapbox.maps.MapLoaded
import com.mapbox.maps.MapLoadedCallback
import com.mapbox.maps.MapLoadingError
import com.mapbox.maps.MapLoadingErrorDelegate
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.MapboxMapRecorder
import com.mapbox.maps.NativeObserver
import com.mapbox.maps.PlaybackFinished
import com.mapbox.maps.RenderFrameFinished
import com.mapbox.maps.RenderFrameFinishedCallback
import com.mapbox.maps.RenderFrameStarted
import com.mapbox.maps.RenderFrameStartedCallback
import com.mapbox.maps.SourceAdded
import com.mapbox.maps.SourceAddedCallback
import com.mapbox.maps.SourceDataLoaded
import com.mapbox.maps.SourceDataLoadedCallback
import com.mapbox.maps.SourceRemoved
import com.mapbox.maps.SourceRemovedCallback
import com.mapbox.maps.StyleDataLoaded
import com.mapbox.maps.StyleDataLoadedCallback
import com.mapbox.maps.StyleImageMissing
import com.mapbox.maps.StyleImageMissingCallback
import com.mapbox.maps.StyleImageRemoveUnused
import com.mapbox.maps.StyleImageRemoveUnusedCallback
import com.mapbox.maps.StyleLoaded
import com.mapbox.maps.StyleLoadedCallback
import com.mapbox.maps.debugoptions.DebugOptionsController
import com.mapbox.maps.extension.compose.style.atmosphere.AtmosphereStateApplier
import com.mapbox.maps.extension.compose.style.precipitations.RainStateApplier
import com.mapbox.maps.extension.compose.style.precipitations.SnowStateApplier
import com.mapbox.maps.extension.compose.style.terrain.TerrainStateApplier
import com.mapbox.maps.extension.style.types.PromoteId
import com.mapbox.maps.plugin.MapPluginRegistry
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.delegates.listeners.OnMapIdleListener
import com.mapbox.maps.plugin.delegates.listeners.OnMapLoadedListener
import com.mapbox.maps.plugin.delegates.listeners.OnRenderFrameFinishedListener
import com.mapbox.maps.plugin.delegates.listeners.OnRenderFrameStartedListener
import com.mapbox.maps.plugin.delegates.listeners.OnSourceAddedListener
import com.mapbox.maps.plugin.delegates.listeners.OnSourceDataLoadedListener
import com.mapbox.maps.plugin.delegates.listeners.OnSourceRemovedListener
import com.mapbox.maps.plugin.delegates.listeners.OnStyleDataLoadedListener
import com.mapbox.maps.plugin.delegates.listeners.OnStyleImageMissingListener
import com.mapbox.maps.plugin.delegates.listeners.OnStyleImageUnusedListener
import com.mapbox.maps.plugin.delegates.listeners.OnStyleLoadedListener
import com.mapbox.maps.plugin.scalebar.ScaleBarPluginImpl
import com.mapbox.maps.renderer.MapboxRenderer
import com.sky.app.AndroidApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.reflect.Constructor

/**
 * Shared callback that forwards to one of several handlers; [kind] selects the handler
 * where one callback type serves more than one target.
 */
class CallbackAdapter(
    private val target: Any,
    private val kind: Int,
) : OnCompleteListener<String>,
    EventListener.Factory,
    ObjectConstructor<Any>,
    OnFailureListener,
    OfflineSwitchObserver,
    CameraChangedCoalescedCallback,
    MapLoadingErrorDelegate,
    PlaybackFinished,
    MapIdleCallback,
    StyleImageMissingCallback,
    MapLoadedCallback,
    StyleImageRemoveUnusedCallback,
    RenderFrameFinishedCallback,
    SourceRemovedCallback,
    StyleDataLoadedCallback,
    CameraChangedCallback,
    RenderFrameStartedCallback,
    StyleLoadedCallback,
    SourceAddedCallback,
    SourceDataLoadedCallback,
    Expected.Action<Any>,
    Expected.Transformer<Any, Any>
{

    /**
     * The no-argument run treats target as a Kotlin function with no parameters and hands it to
     * MapboxMapRecorder.onPlaybackFinished; kind is not consulted.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        MapboxMapRecorder.onPlaybackFinished(target as Function0<Unit>)
    }

    /**
     * Target must be a GoogleDeviceLocationProvider, which is passed along with the exception
     * unchanged.
     */
    override fun onFailure(exception: Exception) {
        GoogleDeviceLocationProvider.onLocationFailure(target as GoogleDeviceLocationProvider, exception)
    }

    /**
     * StartupTask uses this for the messaging token request with the app as target; kind is not
     * read here.
     */
    override fun onComplete(task: Task<String>) {
        onMessagingTokenComplete(target as AndroidApp, task)
    }

    /**
     * Coil calls this factory for each image request; every request gets target, which must already
     * be an EventListener.
     */
    override fun create(request: ImageRequest): EventListener {
        return target as EventListener
    }

    /**
     * Network state changes go to the MapboxHttpClient held as target, with the same boolean.
     */
    override fun statusChanged(isNetworkUp: Boolean) {
        MapboxHttpClient.onNetworkStatusChanged(target as MapboxHttpClient, isNetworkUp)
    }

    /**
     * Kind 7 means target is a NativeObserver; any other kind, 0 included, treats it as a
     * MapboxMap, so CallbackAdapter(map, 3) and CallbackAdapter(map, 0) behave the same here.
     */
    override fun sendMapLoadingError(mapLoadingError: MapLoadingError) {
        when (kind) {
            7 -> {
                MapboxMap.dispatchMapLoadingError(target as NativeObserver, mapLoadingError)
            }
            else -> {
                MapboxMap.dispatchMapLoadingError(target as MapboxMap, mapLoadingError)
            }
        }
    }

    /**
     * Routes by kind: 6 to MapController.onCameraChanged with target as a MapPluginRegistry, 22 to
     * DebugOptionsController, and every other value to ScaleBarPluginImpl. For example, kind 22
     * with a DebugOptionsController target reaches DebugOptionsController.onCameraChanged.
     */
    override fun run(cameraChangedCoalesced: CameraChangedCoalesced) {
        when (kind) {
            6 -> MapController.onCameraChanged(target as MapPluginRegistry, cameraChangedCoalesced)
            22 -> DebugOptionsController.onCameraChanged(target as DebugOptionsController, cameraChangedCoalesced)
            else -> ScaleBarPluginImpl.onCameraChanged(target as ScaleBarPluginImpl, cameraChangedCoalesced)
        }
    }

    /**
     * The event overloads from here on are chosen by argument type, not by kind; each casts target
     * to the listener interface that matches its event before passing both to a NativeObserver
     * helper.
     */
    override fun run(sourceAdded: SourceAdded) {
        NativeObserver.dispatch(target as OnSourceAddedListener, sourceAdded)
    }

    override fun run(sourceRemoved: SourceRemoved) {
        NativeObserver.dispatch(target as OnSourceRemovedListener, sourceRemoved)
    }

    override fun run(sourceDataLoaded: SourceDataLoaded) {
        NativeObserver.dispatch(target as OnSourceDataLoadedListener, sourceDataLoaded)
    }

    override fun run(styleLoaded: StyleLoaded) {
        NativeObserver.dispatch(target as OnStyleLoadedListener, styleLoaded)
    }

    override fun run(styleDataLoaded: StyleDataLoaded) {
        NativeObserver.dispatch(target as OnStyleDataLoadedListener, styleDataLoaded)
    }

    override fun run(cameraChanged: CameraChanged) {
        NativeObserver.dispatch(target as OnCameraChangeListener, cameraChanged)
    }

    override fun run(renderFrameStarted: RenderFrameStarted) {
        NativeObserver.dispatch(target as OnRenderFrameStartedListener, renderFrameStarted)
    }

    override fun run(styleImageMissing: StyleImageMissing) {
        NativeObserver.dispatch(target as OnStyleImageMissingListener, styleImageMissing)
    }

    override fun run(styleImageRemoveUnused: StyleImageRemoveUnused) {
        NativeObserver.dispatch(target as OnStyleImageUnusedListener, styleImageRemoveUnused)
    }

    override fun run(mapLoaded: MapLoaded) {
        NativeObserver.dispatch(target as OnMapLoadedListener, mapLoaded)
    }

    override fun run(mapIdle: MapIdle) {
        NativeObserver.dispatch(target as OnMapIdleListener, mapIdle)
    }

    /**
     * Only kind 14 sends frame-finished events to a listener through NativeObserver.dispatch; every other
     * kind, 0 included, expects target to be a MapboxRenderer.
     */
    override fun run(renderFrameFinished: RenderFrameFinished) {
        if (kind != 14) {
            MapboxRenderer.onRenderFrameFinished(target as MapboxRenderer, renderFrameFinished)
        } else {
            NativeObserver.dispatch(target as OnRenderFrameFinishedListener, renderFrameFinished)
        }
    }

    /**
     * This is the Transformer side of Expected: the incoming value must be a String, or the cast
     * throws before PromoteId.a runs.
     */
    override fun invoke(style: Any): Any {
        return PromoteId.a(target as PromoteId, style as String)
    }

    /**
     * This is the Action side of Expected: kinds 23, 24 and 25 select the atmosphere, rain and
     * snow appliers, and any other kind falls through to terrain; the value must be a None in
     * every branch.
     */
    override fun run(none: Any) {
        when (kind) {
            23 -> AtmosphereStateApplier.onPropertyApplied(target as AtmosphereStateApplier, none as None)
            24 -> RainStateApplier.onPropertyApplied(target as RainStateApplier, none as None)
            25 -> SnowStateApplier.onPropertyApplied(target as SnowStateApplier, none as None)
            else -> TerrainStateApplier.onPropertyApplied(target as TerrainStateApplier, none as None)
        }
    }

    /**
     * Kind 2 means target is a reflective Constructor, and any other kind means it is a Class;
     * each is passed to its own ConstructorConstructor helper.
     */
    override fun construct(): Any {
        when (kind) {
            2 -> return com.google.gson.internal.ConstructorConstructor.s(target as Constructor<*>)
            else -> return com.google.gson.internal.ConstructorConstructor.e(target as Class<*>)
        }
    }
}
