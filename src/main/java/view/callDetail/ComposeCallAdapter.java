/*
 * Reruns CollapsedCallDetailTitle with a captured text, label and size and a fresh Composer. Both
 * mode branches make the same call, so mode does not change the result.
 */
package view.callDetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeCallAdapter implements kotlin.jvm.functions.Function2 {
   public final int $flags;
   public final String $label;
   public final String $text;
   public final float $size;
   public final int mode;

   @Override
   public final Object invoke(Object composerObj, Object changedObj) {
      switch (this.mode) {
         case 0:
            Composer composer = (Composer)composerObj;
            ((Number)changedObj).intValue();
            // The incoming changed value is only type-checked. The stored flags with bit 0 set are
            // used instead, so 4 becomes 5 before updateChangedFlags.
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
            CallDetailPage.CollapsedCallDetailTitle(this.$text, this.$label, this.$size, composer, changedFlags);
            return kotlin.Unit.INSTANCE;
         default:
            Composer $composer = (Composer)composerObj;
            ((Number)changedObj).intValue();
            int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
            CallDetailPage.CollapsedCallDetailTitle(this.$text, this.$label, this.$size, $composer, $changed);
            return kotlin.Unit.INSTANCE;
      }
   }

   /**
    * Parameters come in the order text, label, size, flags, mode, and invoke passes text before
    * label in the same way.
    */
   public ComposeCallAdapter(final String $text, final String $label, final float $size, final int $flags, int mode) {
      this.mode = mode;
      this.$text = $text;
      this.$label = $label;
      this.$size = $size;
      this.$flags = $flags;
   }
}
