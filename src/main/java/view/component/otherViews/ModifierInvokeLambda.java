/*
 * Replays a HorizontalDivider call with the stored modifier, input and randomSeed, always
 * returning Unit.
 */
package view.component.otherViews;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class ModifierInvokeLambda implements Function2 {

   public final Modifier modifier;
   public final long input;
   public final float randomSeed;
   public final int changed;
   public final int defaultFlags;

   public ModifierInvokeLambda(Modifier modifier, long input, float randomSeed, int changed, int defaultFlags) {
      this.modifier = modifier;
      this.input = input;
      this.randomSeed = randomSeed;
      this.changed = changed;
      this.defaultFlags = defaultFlags;
   }

   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer)composerObject;
      ((Integer)changedObject).intValue();
      // The flags come only from the stored changed field with bit 0 set, because the passed value
      // is unboxed and dropped; defaultFlags passes through untouched.
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      float seed = this.randomSeed;
      int defaults = this.defaultFlags;
      DividersKt.HorizontalDivider(this.modifier, this.input, seed, composer, changedFlags, defaults);
      return Unit.INSTANCE;
   }
}
