package view.privacy;

import app.profile.resources.AppPreferences;

/**
 * Equality is by type alone. Any NobodyVisibility equals NOBODY whatever its label or policy, with
 * one shared hash code.
 */
public final class NobodyVisibility extends VisibilityOption {
   /**
    * policy is the profile table's nobody text, evaluated once at class load.
    */
   public static final NobodyVisibility NOBODY = new NobodyVisibility("nobody", (org.jetbrains.compose.resources.StringResource)AppPreferences.nobodyText.getValue());

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof NobodyVisibility ? true : false;
      }
   }

   @Override
   public int hashCode() {
      return 193178759;
   }

   @Override
   public String toString() {
      return "Nobody";
   }

   public NobodyVisibility(String label, org.jetbrains.compose.resources.StringResource policy) {
      super(label, policy);
   }
}
