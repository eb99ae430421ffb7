/*
 * Immutable location event holding a latitude and longitude. It is compared and hashed by value,
 * with getters that return the stored coordinates unchanged.
 */
package app.groupchat;

public final class LocationMessageClick implements LocationEvent {
    public final double latitude;
    public final double longitude;

    public LocationMessageClick(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LocationMessageClick)) return false;
        LocationMessageClick other = (LocationMessageClick) obj;
        // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0. This keeps equals
        // consistent with the Double.hashCode values combined below.
        if (Double.compare(this.latitude, other.latitude) != 0) return false;
        return Double.compare(this.longitude, other.longitude) == 0;
    }

    @Override
    public int hashCode() {
        int result = Double.hashCode(this.latitude);
        // The hash combines as 31 * hash(latitude) + hash(longitude). Swapped coordinates usually
        // hash differently, and int overflow wraps silently.
        result = 31 * result + Double.hashCode(this.longitude);
        return result;
    }

    @Override
    public String toString() {
        return "OnLocationMessageClick(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }
}
