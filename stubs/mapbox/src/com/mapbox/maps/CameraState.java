// Stand-in for Mapbox Maps' com.mapbox.maps.CameraState (not served by any registry): where the
// camera is.
package com.mapbox.maps;

import com.mapbox.geojson.Point;

public final class CameraState {
    private final Point center;
    private final double zoom;
    private final double bearing;
    private final double pitch;

    /**
     * The Mapbox CameraState also carries padding as EdgeInsets, passed as the second constructor
     * argument; this stub has no padding.
     */
    public CameraState(Point center, double zoom, double bearing, double pitch) {
        this.center = center;
        this.zoom = zoom;
        this.bearing = bearing;
        this.pitch = pitch;
    }

    public Point getCenter() { return center; }

    public double getZoom() { return zoom; }

    public double getBearing() { return bearing; }

    public double getPitch() { return pitch; }

    /** This state with the values [options] sets. */
    public CameraState apply(CameraOptions options) {
        return new CameraState(
                options.getCenter() != null ? options.getCenter() : center,
                options.getZoom() != null ? options.getZoom() : zoom,
                options.getBearing() != null ? options.getBearing() : bearing,
                options.getPitch() != null ? options.getPitch() : pitch);
    }

    @Override
    public String toString() {
        return "CameraState(center=" + center.toJson() + ", zoom=" + zoom + ", bearing=" + bearing + ", pitch=" + pitch + ")";
    }
}
