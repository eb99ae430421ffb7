// Stand-in for Mapbox Maps' com.mapbox.maps.Style (not served by any registry): the names of the
// built-in styles. The stand-in map keeps the style URI it is given; nothing is downloaded.
package com.mapbox.maps;

public final class Style {
    public static final String STANDARD = "mapbox://styles/mapbox/standard";
    public static final String MAPBOX_STREETS = "mapbox://styles/mapbox/streets-v12";
    public static final String OUTDOORS = "mapbox://styles/mapbox/outdoors-v12";
    public static final String LIGHT = "mapbox://styles/mapbox/light-v11";
    public static final String DARK = "mapbox://styles/mapbox/dark-v11";
    public static final String SATELLITE = "mapbox://styles/mapbox/satellite-v9";
    public static final String SATELLITE_STREETS = "mapbox://styles/mapbox/satellite-streets-v12";

    private Style() {}
}
