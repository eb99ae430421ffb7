/*
 * Captures mode, style and duration for PinnedMessageBarKtKt.PinIndexRails and redraws it on each
 * invoke with one mask derived from changedFlags.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LambdaIntLong implements kotlin.jvm.functions.Function2 {
   public final int      mode;
   public final int      style;
   public final long     duration;
   public final int      changedFlags;

   /**
    * The constructor takes changedFlags before duration, while the fields and the PinIndexRails
    * call put duration first.
    */
   public LambdaIntLong(int mode, int style, int changedFlags, long duration) {
      this.mode = mode;
      this.style = style;
      this.duration = duration;
      this.changedFlags = changedFlags;
   }

   @Override
   public Object invoke(Object o1, Object o2) {
      Composer composer = (Composer)o1;
      int i = ((Number)o2).intValue();
      // Bit 0 is set first, so a stored 0 is passed into updateChangedFlags as 1.
      int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      PinnedMessageBarKtKt.PinIndexRails(this.mode, this.style, this.duration, (Composer)o1, changed);
      return kotlin.Unit.INSTANCE;
   }
}
