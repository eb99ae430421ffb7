/*
 * Stateless composable lambda, shared through INSTANCE, that paints a drawable resource as a white
 * icon. Its content description is loaded through CompatHelpers.loadString.
 */
package app.imageeditor;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import app.util.compat.CompatHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ImageResourcesKt;
import org.jetbrains.compose.resources.StringResource;
import app.resources2.StringResourceKeys;
import app.resources2.StringResources;

public final class PainterIcon implements Function2 {
   public static final PainterIcon INSTANCE = new PainterIcon();

   @Override
   public final Object invoke(Object o, Object o1) {
      Composer composer = (Composer) o;
      int changed = ((Number) o1).intValue();
      // This follows the same skip-or-draw pattern as DeleteIcon. The difference is the image
      // source: a painter built from a drawable resource rather than an ImageVector.
      if ((changed & 3) != 2 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-755079608, changed, -1, "view.component.imageEditor.ComposableSingletons$ImageEditor_androidKt.lambda$-755079608.<anonymous> (ImageEditor.android.kt:443)");
         }

         // The value held by StringResourceKeys.stringKey3 is cast to DrawableResource, so a value
         // of any other type fails the cast at run time.
         DrawableResource drawable = (DrawableResource) StringResourceKeys.stringKey3.getValue();
         IconKt.Icon_ww6aTOc_3(ImageResourcesKt.painterResource(drawable, composer, 0), CompatHelpers.loadString((StringResource) StringResources.callStringOne.getValue(), composer, 0), null, Color.Companion.getWhite_0d7_KjU(), composer, 3072, 4);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
