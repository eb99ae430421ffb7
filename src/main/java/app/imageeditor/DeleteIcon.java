/*
 * Stateless composable lambda, shared through INSTANCE, that draws the filled Delete material icon
 * tinted white. Its content description is loaded from a string resource through
 * CompatHelpers.loadString.
 */
package app.imageeditor;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.util.compat.CompatHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.jetbrains.compose.resources.StringResource;
import app.resources2.StringResources;

public final class DeleteIcon implements Function2 {
   public static final DeleteIcon INSTANCE = new DeleteIcon();

   @Override
   public final Object invoke(Object o, Object o1) {
      Composer composer = (Composer) o;
      int changed = ((Number) o1).intValue();
      // The body runs unless the changed flags report no change while the composer is skipping. In
      // that case the whole group is skipped instead of being drawn again.
      if ((changed & 3) != 2 || !composer.getSkipping()) {
         // Trace start and end sit behind the same check, so they are always paired.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-567493150, changed, -1, "view.component.imageEditor.ComposableSingletons$ImageEditor_androidKt.lambda$-567493150.<anonymous> (ImageEditor.android.kt:778)");
         }

         ImageVector icon = DeleteKt.getDelete(Icons.Filled.INSTANCE);
         // The description is resolved inside the current composition before being passed to Icon.
         StringResource description = (StringResource) StringResources.chatStringTwentyNine.getValue();
         IconKt.Icon_ww6aTOc(icon, CompatHelpers.loadString(description, composer, 0), null, Color.Companion.getWhite_0d7_KjU(), composer, 3072, 4);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
