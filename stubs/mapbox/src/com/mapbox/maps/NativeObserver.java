// Stand-in for Mapbox Maps' com.mapbox.maps.NativeObserver (not served by any registry): where the
// map's event listeners are kept and each event is handed to its listener.
package com.mapbox.maps;

import com.mapbox.maps.plugin.delegates.listeners.*;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NativeObserver {
    private final List<MapLoadingErrorCallback> loadingErrorCallbacks = new CopyOnWriteArrayList<>();

    public void subscribeMapLoadingError(MapLoadingErrorCallback callback) { loadingErrorCallbacks.add(callback); }

    void notifyMapLoadingError(MapLoadingError error) {
        for (MapLoadingErrorCallback callback : loadingErrorCallbacks) callback.run(error);
    }

    public static void dispatch(OnSourceAddedListener listener, SourceAdded event) { listener.onSourceAdded(event); }

    public static void dispatch(OnSourceRemovedListener listener, SourceRemoved event) { listener.onSourceRemoved(event); }

    public static void dispatch(OnSourceDataLoadedListener listener, SourceDataLoaded event) { listener.onSourceDataLoaded(event); }

    public static void dispatch(OnStyleLoadedListener listener, StyleLoaded event) { listener.onStyleLoaded(event); }

    public static void dispatch(OnStyleDataLoadedListener listener, StyleDataLoaded event) { listener.onStyleDataLoaded(event); }

    public static void dispatch(OnCameraChangeListener listener, CameraChanged event) { listener.onCameraChanged(event); }

    public static void dispatch(OnRenderFrameStartedListener listener, RenderFrameStarted event) { listener.onRenderFrameStarted(event); }

    public static void dispatch(OnRenderFrameFinishedListener listener, RenderFrameFinished event) { listener.onRenderFrameFinished(event); }

    public static void dispatch(OnStyleImageMissingListener listener, StyleImageMissing event) { listener.onStyleImageMissing(event); }

    public static void dispatch(OnStyleImageUnusedListener listener, StyleImageRemoveUnused event) { listener.onStyleImageUnused(event); }

    public static void dispatch(OnMapLoadedListener listener, MapLoaded event) { listener.onMapLoaded(event); }

    public static void dispatch(OnMapIdleListener listener, MapIdle event) { listener.onMapIdle(event); }
}
