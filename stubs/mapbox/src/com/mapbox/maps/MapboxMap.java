// Stand-in for Mapbox Maps' com.mapbox.maps.MapboxMap (not served by any registry): the map a
// MapView holds. A map is a renderer, so this one only keeps the camera and style it is given and
// calls the camera and loading-error callbacks registered on it.
package com.mapbox.maps;

import android.util.Log;
import com.mapbox.bindgen.Expected;
import com.mapbox.geojson.Point;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MapboxMap {
    private static final String TAG = "MapboxMap";

    private CameraState cameraState = new CameraState(Point.fromLngLat(0.0, 0.0), 0.0, 0.0, 0.0);
    private String styleUri;
    private final List<CameraChangedCallback> cameraCallbacks = new CopyOnWriteArrayList<>();
    private final List<MapLoadingErrorCallback> loadingErrorCallbacks = new CopyOnWriteArrayList<>();

    public CameraState getCameraState() { return cameraState; }

    public void setCamera(CameraOptions options) {
        cameraState = cameraState.apply(options);
        CameraChanged event = new CameraChanged(cameraState, System.currentTimeMillis());
        for (CameraChangedCallback callback : cameraCallbacks) callback.run(event);
    }

    public String getStyleUri() { return styleUri; }

    public void loadStyle(String styleUri) { this.styleUri = styleUri; }

    public void subscribeCameraChanged(CameraChangedCallback callback) { cameraCallbacks.add(callback); }

    public void subscribeMapLoadingError(MapLoadingErrorCallback callback) { loadingErrorCallbacks.add(callback); }

    /** Hands a loading error to the callbacks registered on [map]. */
    public static void dispatchMapLoadingError(MapboxMap map, MapLoadingError error) {
        for (MapLoadingErrorCallback callback : map.loadingErrorCallbacks) callback.run(error);
    }

    /** Hands a loading error to the listeners registered on [observer]. */
    public static void dispatchMapLoadingError(NativeObserver observer, MapLoadingError error) {
        observer.notifyMapLoadingError(error);
    }

    public static void logMapLoadingError(MapLoadingError error) {
        Log.w(TAG, "Map loading error " + error.getType() + ": " + error.getMessage());
    }

    /** Logs the error of an asynchronous map call; a value needs nothing more. */
    public static void logIfError(Expected<?, ?> result) {
        if (result.isError()) Log.w(TAG, "Map call failed: " + result.getError());
    }
}
