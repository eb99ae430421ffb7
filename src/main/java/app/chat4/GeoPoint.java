/*
 * Immutable latitude and longitude pair that serves as a map-location navigation request. Two
 * points with the same coordinates are equal.
 */
package app.chat4;

public final class GeoPoint implements MapLocation {
   public final double latitude;
   public final double longitude;

   public GeoPoint(double latitude, double longitude) {
      this.latitude = latitude;
      this.longitude = longitude;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof GeoPoint)) {
         return false;
      }
      GeoPoint point = (GeoPoint)other;
      // Double.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, unlike ==, so
      // equals stays consistent with hashCode.
      if (Double.compare(this.latitude, point.latitude) != 0) {
         return false;
      }
      return Double.compare(this.longitude, point.longitude) == 0;
   }

   @Override
   public int hashCode() {
      // Both hashes come from the doubles' bit patterns, matching Double.compare equality. For
      // example, (1.0, 2.0) and (1.0, 2.0) always hash alike.
      return Double.hashCode(this.latitude) * 31 + Double.hashCode(this.longitude);
   }

   @Override
   public String toString() {
      // The text names the navigation target rather than this class.
      return "NavigateToLocationViewerScreen(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
   }
}
