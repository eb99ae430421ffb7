/*
 * Opens the current map position in an external maps app through a geo URI view intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraState;
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState;

public final class OpenMapsIntentAction implements Function0 {
    public final Context context;
    public final double fallbackLatitude;
    public final double fallbackLongitude;
    public final MapViewportState viewport;

    public OpenMapsIntentAction(MapViewportState viewport, double fallbackLatitude, double fallbackLongitude, Context context) {
        this.viewport = viewport;
        this.fallbackLatitude = fallbackLatitude;
        this.fallbackLongitude = fallbackLongitude;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Context ctx = this.context;
        CameraState cs = this.viewport.getCameraState();
        // Uses the camera center when both the camera state and its center exist; otherwise it
        // uses the fallback coordinates given at construction.
        Point center = cs != null ? cs.getCenter() : null;

        String lat = String.valueOf(center != null ? center.latitude() : fallbackLatitude);
        String lng = String.valueOf(center != null ? center.longitude() : fallbackLongitude);
        // The same pair is used as the location and as the q query. For example, latitude 35.7 and
        // longitude 51.4 give geo:35.7,51.4?q=35.7,51.4.
        Uri geoUri = Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng);

        Intent intent = new Intent(Intent.ACTION_VIEW, geoUri);
        try {
            // An exception from startActivity is caught here, so the action returns Unit whether
            // or not an app opened.
            ctx.startActivity(intent);
        } catch (Exception ignore) {
            // no app can handle the geo URI
        }
        return Unit.INSTANCE;
    }
}
