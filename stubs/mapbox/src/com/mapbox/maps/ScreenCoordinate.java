// Stand-in for Mapbox Maps' com.mapbox.maps.ScreenCoordinate (not served by any registry): a point
// on the map view, in pixels.
package com.mapbox.maps;

public final class ScreenCoordinate {
    private final double x;
    private final double y;

    public ScreenCoordinate(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() { return x; }

    public double getY() { return y; }
}
