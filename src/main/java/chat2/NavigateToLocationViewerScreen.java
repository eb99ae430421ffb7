/*
 * An event requesting the location viewer at a given latitude and longitude. Equality goes through
 * Double.compare, so NaN equals NaN and 0.0 differs from -0.0. This matches Double.hashCode, so
 * equal events always hash alike.
 */
package chat2;

public final class NavigateToLocationViewerScreen implements ChatEvent {
    public final double latitude;
    public final double longitude;

    public NavigateToLocationViewerScreen(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigateToLocationViewerScreen)) {
            return false;
        }
        NavigateToLocationViewerScreen navigateToLocationViewerScreen = (NavigateToLocationViewerScreen) obj;
        return Double.compare(this.latitude, navigateToLocationViewerScreen.latitude) == 0 && Double.compare(this.longitude, navigateToLocationViewerScreen.longitude) == 0;
    }

    public int hashCode() {
        // For example, latitude 1.0 and longitude 2.0 give 31 times Double.hashCode(1.0) plus
        // Double.hashCode(2.0), so swapping the coordinates can change the hash.
        return (Double.hashCode(this.latitude) * 31) + Double.hashCode(this.longitude);
    }

    public String toString() {
        return "NavigateToLocationViewerScreen(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }
}
