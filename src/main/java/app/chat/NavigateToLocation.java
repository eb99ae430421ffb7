/*
 * UI effect carrying a latitude and a longitude, with value equality over both.
 */
package app.chat;

public final class NavigateToLocation implements UiEffect {
    public final double latitude;
    public final double longitude;

    public NavigateToLocation(double d, double d2) {
        this.latitude = d;
        this.longitude = d2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigateToLocation)) {
            return false;
        }
        NavigateToLocation location = (NavigateToLocation)obj;
        // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0, which
        // matches Double.hashCode.
        if (Double.compare(this.latitude, location.latitude) != 0) {
            return false;
        }
        return Double.compare(this.longitude, location.longitude) == 0;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the latitude hash plus the longitude hash, consistent with equals.
        int result = Double.hashCode(this.latitude) * 31;
        return Double.hashCode(longitude) + result;
    }

    @Override
    public final String toString() {
        return "NavigateToLocationViewerScreen(latitude=" + latitude + ", longitude=" + longitude + ")";
    }
}
