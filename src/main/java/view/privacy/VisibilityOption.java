package view.privacy;

/**
 * label and policy are fixed at construction and play no part in subclass equality.
 */
public abstract class VisibilityOption {
   public final String label;
   public final L7.N_2 policy;

   public VisibilityOption(String label, L7.N_2 policy) {
      this.label = label;
      this.policy = policy;
   }
}
