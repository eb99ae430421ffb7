/*
 * Stateless lambda that draws an 18 dp filled check icon tinted with the theme's primary color and
 * no content description, or skips when recomposition allows it.
 */
package view.components;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CheckKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;

public final class CheckIconLambda implements kotlin.jvm.functions.Function2 {
   /**
    * One instance serves every caller, since the lambda captures nothing.
    */
   public static final CheckIconLambda INSTANCE = new CheckIconLambda();

   @Override
   public Object invoke(Object composerArg, Object flag) {
      Composer composer = (Composer)composerArg;
      int flags = ((Number)flag).intValue();
      // Flags such as 2 or 6 leave the low bits at 2, which, together with getSkipping, lets the
      // composer jump past this icon.
      if ((flags & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(560472413, flags, -1, "view.components.ComposableSingletons$CallAudioRouteDialogKt.lambda$560472413.<anonymous> (CallAudioRouteDialog.kt:137)");
         }

         // The tint is read from MaterialTheme through the composer, so it follows the current
         // color scheme.
         IconKt.Icon_ww6aTOc(CheckKt.getCheck(Icons.Filled.INSTANCE), (String)null, SizeKt.size_3ABfNKs(Modifier.Companion, 18f), MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getPrimary_0d7_KjU(), composer, 432, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }
      return Unit.INSTANCE;
   }
}
