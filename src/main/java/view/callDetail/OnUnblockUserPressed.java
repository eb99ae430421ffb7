/*
 * Stateless singleton SyncRequest: equals matches any instance of the class, hashCode returns a
 * fixed constant, and toString returns the class name.
 */
package view.callDetail;

public final class OnUnblockUserPressed implements SyncRequest {
   public static final OnUnblockUserPressed INSTANCE = new OnUnblockUserPressed();

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnUnblockUserPressed)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      return 1400798107;
   }

   @Override
   public final String toString() {
      return "OnUnblockUserPressed";
   }
}
