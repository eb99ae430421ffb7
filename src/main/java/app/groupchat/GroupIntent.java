/*
 * Immutable UI event carrying a latitude and longitude pair. Equality and hashing are by value, so
 * two instances with the same coordinates count as the same event.
 */
package app.groupchat;

public final class GroupIntent implements PermissionType {
    public final double latitude;
    public final double longitude;

    public GroupIntent(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof GroupIntent)) return false;
        GroupIntent other = (GroupIntent) obj;
        // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0, which
        // matches Double.hashCode below.
        if (Double.compare(this.latitude, other.latitude) != 0) return false;
        return Double.compare(this.longitude, other.longitude) == 0;
    }

    @Override
    public int hashCode() {
        int result = Double.hashCode(this.latitude);
        // For example, (1.0, 2.0) hashes to 31 * Double.hashCode(1.0) + Double.hashCode(2.0), and
        // int overflow wraps silently.
        result = 31 * result + Double.hashCode(this.longitude);
        return result;
    }

    @Override
    public String toString() {
        return "NavigateToLocationViewerScreen(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }
}
