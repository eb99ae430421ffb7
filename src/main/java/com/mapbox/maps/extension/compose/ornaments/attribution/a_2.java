/*
 * Adapts two map event callbacks, style data loaded and source removed, to static handlers by
 * carrying the attribution state, map view and plugin captured at registration and passing them
 * along with each event. One instance can serve either registration, since both constructors fill
 * the same three fields and differ only in parameter order.
 */
package com.mapbox.maps.extension.compose.ornaments.attribution;

import com.mapbox.maps.MapView;
import com.mapbox.maps.SourceRemoved;
import com.mapbox.maps.SourceRemovedCallback;
import com.mapbox.maps.StyleDataLoaded;
import com.mapbox.maps.StyleDataLoadedCallback;
import com.mapbox.maps.extension.compose.ornaments.attribution.internal.AttributionComposePlugin;

public final class a_2 implements StyleDataLoadedCallback, SourceRemovedCallback {

    public final MapAttributionScope.AttributionState e;
    public final MapView w;
    public final AttributionComposePlugin x;

    public a_2(MapAttributionScope.AttributionState state, MapView mapView, AttributionComposePlugin plugin) {
        this.e = state;
        this.w = mapView;
        this.x = plugin;
    }

    public a_2(AttributionComposePlugin plugin, MapAttributionScope.AttributionState state, MapView mapView) {
        this.x = plugin;
        this.e = state;
        this.w = mapView;
    }

    @Override
    public void run(StyleDataLoaded styleDataLoaded) {
        MapAttributionScope$AttributionState$UpdateAttributionState$2.d(x, e, w, styleDataLoaded);
    }

    @Override
    public void run(SourceRemoved sourceRemoved) {
        // The argument order here differs from run(StyleDataLoaded); each handler's parameter list
        // decides it, so keep the order when editing.
        MapAttributionScope$AttributionState$UpdateAttributionState$3.e(e, w, x, sourceRemoved);
    }

}
