/*
 * A chat action for a tap on a location message, carrying its coordinates as doubles. equals and
 * hashCode treat each coordinate with Double.compare and Double.hashCode, so two clicks on NaN
 * coordinates are equal, while 0.0 and -0.0 are not.
 */
package chat2;

public final class OnLocationMessageClick implements ChatAction {
    public final double latitude;
    public final double longitude;

    public OnLocationMessageClick(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnLocationMessageClick)) {
            return false;
        }
        OnLocationMessageClick onLocationMessageClick = (OnLocationMessageClick) obj;
        return Double.compare(this.latitude, onLocationMessageClick.latitude) == 0 && Double.compare(this.longitude, onLocationMessageClick.longitude) == 0;
    }

    /**
     * Latitude is weighted by 31 before longitude is added, so the order of the coordinates
     * counts.
     */
    public int hashCode() {
        return (Double.hashCode(this.latitude) * 31) + Double.hashCode(this.longitude);
    }

    public String toString() {
        return "OnLocationMessageClick(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }
}
