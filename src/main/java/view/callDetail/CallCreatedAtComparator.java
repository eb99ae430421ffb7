/*
 * Orders Call objects by getCreatedAt through Kotlin's compareValues, which places null before
 * non-null values; mode 1 sorts oldest first, every other mode newest first.
 */
package view.callDetail;

import dataModel.Call;

import java.util.Comparator;

public final class CallCreatedAtComparator implements Comparator {
   public final int mode;

   @Override
   public final int compare(Object a, Object b) {
      switch (this.mode) {
         case 0:
            // Descending by creation time
            return kotlin.comparisons.ComparisonsKt.compareValues(((Call)b).getCreatedAt(), ((Call)a).getCreatedAt());
         case 1:
            // Ascending by creation time
            return kotlin.comparisons.ComparisonsKt.compareValues(((Call)a).getCreatedAt(), ((Call)b).getCreatedAt());
         // Any mode other than 0 or 1 falls back to the newest-first order of mode 0.
         default:
            return kotlin.comparisons.ComparisonsKt.compareValues(((Call)b).getCreatedAt(), ((Call)a).getCreatedAt());
      }
   }

   public CallCreatedAtComparator(final int mode) {
      this.mode = mode;
   }
}
