/*
 * The "everyone" visibility option, exposed as the EVERYONE singleton. Its policy resource is read
 * from AppPreferences.everyoneText at class load, and toString returns "Everyone" rather than the
 * label.
 */
package view.privacy;

import app.profile.resources.AppPreferences;

public final class EveryoneVisibility extends VisibilityOption {
   public static final EveryoneVisibility EVERYONE = new EveryoneVisibility("everyone", (org.jetbrains.compose.resources.StringResource)AppPreferences.everyoneText.getValue());

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // Equality is by type alone, so any EveryoneVisibility equals any other, consistent with
         // the fixed hashCode.
         return other instanceof EveryoneVisibility ? true : false;
      }
   }

   @Override
   public int hashCode() {
      return 167638543;
   }

   @Override
   public String toString() {
      return "Everyone";
   }

   public EveryoneVisibility(String label, org.jetbrains.compose.resources.StringResource policy) {
      super(label, policy);
   }
}
