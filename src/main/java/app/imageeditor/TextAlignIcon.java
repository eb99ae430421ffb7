/*
 * Composable content lambda for the alignment button of the text draft editor. It shows the filled
 * format-align icon that matches the captured overlay's alignment, tinted white. This is the same
 * field that CycleStyleAction advances in mode 0.
 */
package app.imageeditor;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.FormatAlignCenterKt;
import androidx.compose.material.icons.filled.FormatAlignLeftKt;
import androidx.compose.material.icons.filled.FormatAlignRightKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.util.compat.CompatHelpers;
import core.NoWhenBranchException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.jetbrains.compose.resources.StringResource;
import app.resources2.StringResources;

public final class TextAlignIcon implements Function2 {
   public final TextOverlay $state;

   public TextAlignIcon(TextOverlay state) {
      this.$state = state;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Composer composer = (Composer) o;
      int changed = ((Number) o1).intValue();
      if ((changed & 3) != 2 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-867554467, changed, -1, "view.component.imageEditor.TextDraftEditor.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ImageEditor.android.kt:791)");
         }

         ImageVector icon;
         // Ordinal 0 shows centre, 1 shows left and 2 shows right. Any other ordinal throws
         // NoWhenBranchException, so a new TextAlignment entry needs its own branch here.
         switch (this.$state.alignment.ordinal()) {
            case 0:
               icon = FormatAlignCenterKt.getFormatAlignCenter(Icons.Filled.INSTANCE);
               break;
            case 1:
               icon = FormatAlignLeftKt.getFormatAlignLeft(Icons.Filled.INSTANCE);
               break;
            case 2:
               icon = FormatAlignRightKt.getFormatAlignRight(Icons.Filled.INSTANCE);
               break;
            default:
               throw new NoWhenBranchException();
         }

         // The description is the same string whatever the alignment.
         StringResource description = (StringResource) StringResources.stringFive.getValue();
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
