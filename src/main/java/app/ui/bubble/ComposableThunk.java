/*
 * A two-argument function that replays one of two composable calls with saved arguments. Variant 0
 * calls BackStackArgs.BubbleContainer, and any other variant calls
 * ImageEditorKt.ColorSpectrumSlider. The composer comes from invoke's first argument, and the
 * second argument is not used.
 */
package app.ui.bubble;

import backstack.BackStackArgs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.imageeditor.ImageEditorKt;

public final class ComposableThunk implements Function2 {
   public final int variant;
   public final Object first;
   public final Object second;
   public final int changed;
   public final float value;

   public ComposableThunk(float value, Object first, Object second, int changed, int variant) {
      this.variant = variant;
      this.value = value;
      this.changed = changed;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      switch(this.variant) {
      case 0:
         // The saved changed flags are ORed with 1 and passed through updateChangedFlags. The
         // types of first and second must match the chosen variant, or the casts throw
         // ClassCastException.
         BackStackArgs.BubbleContainer(this.value, (BubbleLayoutEngine)this.first, (ComposableLambda)this.second, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         return Unit.INSTANCE;
      default:
         ImageEditorKt.ColorSpectrumSlider(this.value, (Function1)this.first, (Modifier)this.second, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         return Unit.INSTANCE;
      }
   }
}
