/*
 * Draws the auto-mirrored back-arrow icon at 24 dp, tinted with PrivacyPolicyPageKt.titleColor, as
 * a stateless singleton composable body.
 */
package view.privacy;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

public final class BackArrowIconLambda implements kotlin.jvm.functions.Function2 {
   public static final BackArrowIconLambda INSTANCE = new BackArrowIconLambda();

   @Override
   public final Object invoke(Object composerObj, Object changedObj) {
      Composer $composer = (Composer)composerObj;
      int changed = ((Number)changedObj).intValue();
      // The body is skipped only when the low two flag bits equal 2 and the composer reports it is
      // skipping. Otherwise the icon is emitted, so an unchanged call during a skipping pass costs
      // only skipToGroupEnd.
      if (((changed & 3) != 2 || !$composer.getSkipping())) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(861207579, changed, -1, "view.privacy.ComposableSingletons$PrivacyPolicyPageKt.lambda$861207579.<anonymous> (PrivacyPolicyPage.kt:88)");
         }

         Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion, 24f);
         // No content description is given, so the icon carries no spoken label of its own.
         IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), (String)null, modifier, PrivacyPolicyPageKt.titleColor, $composer, 3504, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return kotlin.Unit.INSTANCE;
   }
}
