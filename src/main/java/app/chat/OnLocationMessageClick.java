/*
 * Action carrying the coordinates of a tapped location message, compared by value; the chat page sends it to its view model.
 */
package app.chat;

public final class OnLocationMessageClick implements UiAction, ChatEvent {
    public final double latitude;
    public final double longitude;

    public OnLocationMessageClick(double latitude, double longitude) {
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
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnLocationMessageClick)) {
            return false;
        }
        OnLocationMessageClick onLocationMessageClick = (OnLocationMessageClick) other;
        // Double.compare treats two NaN values as equal and treats 0.0 as different from -0.0,
        // which matches Double.hashCode, so equal actions hash alike.
        return Double.compare(this.latitude, onLocationMessageClick.latitude) == 0 && Double.compare(this.longitude, onLocationMessageClick.longitude) == 0;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times hash(latitude) plus hash(longitude), so swapping the two
        // coordinates usually changes it.
        return Double.hashCode(this.longitude) + (Double.hashCode(this.latitude) * 31);
    }

    @Override
    public final String toString() {
        return "OnLocationMessageClick(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }
}
