/*
 * Keeps the arguments of one HomeComposeInternalsKt.archivePullHintBar call: two floats, two
 * string resources, a string-array resource and a modifier. It repeats that call when invoked with
 * a Composer.
 */
package view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.StringResource;

public final class ChartLambda implements Function2 {
   public final StringResource label;
   public final float height;
   public final DrawableResource image;
   public final StringResource color;
   public final Modifier.Companion modifier;
   public final int changedFlags;
   public final float snippet;

   /**
    * height and snippet are both float, and label and color are both StringResource. Swapping
    * either pair compiles but passes the values to the wrong slots.
    */
   public ChartLambda(float height, float snippet, StringResource label, StringResource color, DrawableResource image, Modifier.Companion modifier, int changedFlags) {
      this.height = height;
      this.snippet = snippet;
      this.label = label;
      this.color = color;
      this.image = image;
      this.modifier = modifier;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Composer composer = (Composer)o;
      ((Integer)o1).getClass();
      // The arguments go in constructor order, not field declaration order, followed by the
      // composer. changedFlags gets bit 0 added.
      HomeComposeInternalsKt.archivePullHintBar(this.height, this.snippet, this.label, this.color, this.image, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
      return Unit.INSTANCE;
   }
}
