/*
 * Keeps the four arguments of one HomeComposeInternalsKt.Label call and repeats that call when
 * invoked with a Composer.
 */
package view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class LabelLambda implements Function2 {
   public final int changedFlags;
   public final Modifier modifier;
   public final boolean enabled;
   public final String label;
   public final float progress;

   public LabelLambda(String label, boolean enabled, float progress, Modifier modifier, int changedFlags) {
      this.label = label;
      this.enabled = enabled;
      this.progress = progress;
      this.modifier = modifier;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      // The cast throws if the second argument is not an Integer; its value is otherwise unused.
      Composer composer = (Composer)o;
      ((Integer)o1).intValue();
      // changedFlags gets bit 0 set before updateChangedFlags; for example, 2 is handed over as 3.
      HomeComposeInternalsKt.Label(this.label, this.enabled, this.progress, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
      return Unit.INSTANCE;
   }
}
