/*
 * Stores the arguments of a startFlowScreenBackground call and replays them when invoked with a
 * Composer, always returning Unit.
 */
package view.component.otherViews;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import org.jetbrains.compose.resources.DrawableResource;

public final class ModifierContentLambda implements Function2 {
   public final DrawableResource content;
   public final Modifier modifier;
   public final long source;
   public final int input;
   public final float randomSeed;

   /**
    * The constructor order (content, modifier, randomSeed, source, input) is not the order of the
    * field declarations; invoke passes randomSeed before source, as here.
    */
   public ModifierContentLambda(DrawableResource content, Modifier modifier, float randomSeed, long source, int input) {
      this.content = content;
      this.modifier = modifier;
      this.source = source;
      this.input = input;
      this.randomSeed = randomSeed;
   }

   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer)composerObject;
      ((Integer)changedObject).intValue();
      // The caller's changed value is discarded; the flags come from input with bit 0 set, so 0
      // becomes 1.
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.input | 1);
      float seed = this.randomSeed;
      long sourceValue = this.source;
      BackgroundWrapperKt.startFlowScreenBackground(this.content, this.modifier, seed, sourceValue, composer, changedFlags);
      return Unit.INSTANCE;
   }
}
