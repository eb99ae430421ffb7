/*
 * A chat action carrying one choice, whether the reported user should also be blocked, with value
 * equality on that flag.
 */
package chat2;

public final class ReportUserConfirmed implements ChatAction {
   public final boolean shouldBlock;

   public ReportUserConfirmed(boolean shouldBlock) {
      this.shouldBlock = shouldBlock;
   }

   /**
    * Two instances are equal only when their shouldBlock values match. mismatch starts at 1 and
    * drops to 0 only on a match.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ReportUserConfirmed)) {
         return false;
      } else {
         ReportUserConfirmed that = (ReportUserConfirmed)other;
         boolean own = this.shouldBlock;
         boolean theirs = that.shouldBlock;
         byte mismatch = 1;
         boolean same;
         if (own == theirs) {
            same = true;
         } else {
            same = false;
         }

         if (same) {
            mismatch = 0;
         }

         return mismatch == 0;
      }
   }

   /**
    * Boolean.hashCode gives 1231 for true and 1237 for false, which stays consistent with equals.
    */
   public int hashCode() {
      boolean value = this.shouldBlock;
      boolean hashed = value;
      if (value) {
         hashed = true;
      }

      return Boolean.hashCode(hashed);
   }

   /**
    * Produces, for example, "OnReportUserConfirmed(shouldBlock=true)".
    */
   public String toString() {
      StringBuilder builder = new StringBuilder("OnReportUserConfirmed(shouldBlock=");
      builder.append(this.shouldBlock);
      builder.append(')');
      return builder.toString();
   }
}
