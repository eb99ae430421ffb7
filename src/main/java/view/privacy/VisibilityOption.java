/*
 * Base for visibility choices, pairing a label string with a StringResource. Each subclass
 * supplies both as fixed constants for its singleton.
 */
package view.privacy;

public abstract class VisibilityOption {
   public final String label;
   public final org.jetbrains.compose.resources.StringResource policy;

   public VisibilityOption(String label, org.jetbrains.compose.resources.StringResource policy) {
      this.label = label;
      this.policy = policy;
   }
}
