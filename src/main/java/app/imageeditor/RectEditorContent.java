/*
 * Restart lambda that re-invokes ImageEditorKt.OverlayText with the overlay, box size and modifier
 * of the previous call whenever Compose recomposes that scope.
 */
package app.imageeditor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RectEditorContent implements Function2 {
   public final float $boxHeight;
   public final float $boxWidth;
   public final int $$changed;
   public final Modifier $modifier;
   public final TextOverlay $overlay;

   public RectEditorContent(TextOverlay overlay, float boxWidth, float boxHeight, Modifier modifier, int changed) {
      this.$overlay = overlay;
      this.$boxWidth = boxWidth;
      this.$boxHeight = boxHeight;
      this.$modifier = modifier;
      this.$$changed = changed;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Composer composer = (Composer) o;
      TextOverlay overlay = this.$overlay;
      float boxWidth = this.$boxWidth;
      float boxHeight = this.$boxHeight;
      Modifier modifier = this.$modifier;
      int changed = this.$$changed;
      // The saved flags get their lowest bit set and pass through updateChangedFlags before the
      // call.
      ImageEditorKt.OverlayText(overlay, boxWidth, boxHeight, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }
}
