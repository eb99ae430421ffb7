/*
 * Bridges source-added and source-data-loaded map events to static handlers, passing along a
 * shared HashMap, the attribution plugin, the attribution state and the map view. The two
 * constructors set up two roles: the first captures the MapboxMap so SourceAdded events can be
 * handled, and the second captures an earlier SourceAdded event so a later data-loaded event can
 * be paired with it.
 */
package com.mapbox.maps.extension.compose.ornaments.attribution;

import com.mapbox.maps.MapView;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.SourceAdded;
import com.mapbox.maps.SourceAddedCallback;
import com.mapbox.maps.SourceDataLoaded;
import com.mapbox.maps.SourceDataLoadedCallback;
import com.mapbox.maps.extension.compose.ornaments.attribution.internal.AttributionComposePlugin;

import java.util.HashMap;

public final class b_2 implements SourceAddedCallback, SourceDataLoadedCallback {
    public final HashMap y;
    // Holds either the MapboxMap or the SourceAdded event, depending on the constructor used.
    public final Object z;
    public final AttributionComposePlugin e;
    public final MapAttributionScope.AttributionState w;
    public final MapView x;

    public b_2(HashMap sourceMap, MapboxMap mapboxMap, AttributionComposePlugin plugin, MapAttributionScope.AttributionState state, MapView mapView) {
        this.y = sourceMap;
        this.z = mapboxMap;
        this.e = plugin;
        this.w = state;
        this.x = mapView;
    }

    public b_2(SourceAdded sourceAddedEvent, AttributionComposePlugin plugin, MapAttributionScope.AttributionState state, MapView mapView, HashMap sourceMap) {
        this.z = sourceAddedEvent;
        this.e = plugin;
        this.w = state;
        this.x = mapView;
        this.y = sourceMap;
    }

    @Override
    public void run(SourceAdded sourceAdded) {
        // Casts z to MapboxMap, so this works only on instances built with the first constructor;
        // one built from a SourceAdded event throws ClassCastException here.
        MapAttributionScope$AttributionState$UpdateAttributionState$3.f(y, (MapboxMap) this.z, this.e, this.w, this.x, sourceAdded);
    }

    @Override
    public void run(SourceDataLoaded sourceDataLoaded) {
        // The reverse of run(SourceAdded): z must hold the SourceAdded event from the second
        // constructor.
        MapAttributionScope$AttributionState$UpdateAttributionState$3.d((SourceAdded) this.z, this.e, this.w, this.x, this.y, sourceDataLoaded);
    }

}
