/*
 * Composable content lambda that draws the captured drawable as a white icon, using the captured
 * description as its content description. Unlike the singleton icon lambdas, each instance carries
 * its own resource and text, so one class can serve any action button.
 */
package app.imageeditor;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ImageResourcesKt;

public final class ImageEditActionButton implements Function2 {
   public final String $description;
   public final DrawableResource $painter;

   public ImageEditActionButton(DrawableResource painter, String description) {
      this.$painter = painter;
      this.$description = description;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Composer composer = (Composer) o;
      int changed = ((Number) o1).intValue();
      // The body is skipped only when the flags say nothing changed and the composer is skipping.
      if ((changed & 3) != 2 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1437433229, changed, -1, "view.component.imageEditor.ImageEditActionButton.<anonymous> (ImageEditor.kt:202)");
         }

         Painter painter = ImageResourcesKt.painterResource(this.$painter, composer, 0);
         long white = Color.Companion.getWhite_0d7_KjU();
         // The size is fixed at 22 dp, whatever the drawable's own dimensions are.
         Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion, 22f);
         IconKt.Icon_ww6aTOc_3(painter, this.$description, modifier, white, composer, 3456, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
