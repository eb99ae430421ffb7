/*
 * Renders PrivacyPolicyScreen with a back callback that is created once for its composition slot
 * and reused on later recompositions.
 */
package view.privacy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import navigation.DestinationSupplier;

public final class PrivacyPolicyPageLambda implements kotlin.jvm.functions.Function2 {
   public static final PrivacyPolicyPageLambda INSTANCE = new PrivacyPolicyPageLambda();

   @Override
   public final Object invoke(Object composerObj, Object changedObj) {
      Composer $composer = (Composer)composerObj;
      int changed = ((Number)changedObj).intValue();
      // Skips the whole body when the low two flag bits equal 2 and the composer is skipping.
      if (((changed & 3) != 2 || !$composer.getSkipping())) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2040301703, changed, -1, "view.privacy.ComposableSingletons$PrivacyPolicyPageKt.lambda$-2040301703.<anonymous> (PrivacyPolicyPage.kt:171)");
         }

         $composer.startReplaceGroup(1849434622);
         Object remembered = $composer.rememberedValue();
         // On first composition the slot is empty, so a DestinationSupplier is created and stored.
         // Later passes reuse it, which gives PrivacyPolicyScreen the same onBack instance each
         // time instead of a fresh object that would count as a changed argument.
         if (remembered == Composer.Companion.getEmpty()) {
            remembered = new DestinationSupplier(18);
            $composer.updateRememberedValue(remembered);
         }

         kotlin.jvm.functions.Function0 onBack = (kotlin.jvm.functions.Function0)remembered;
         $composer.endReplaceGroup();
         PrivacyPolicyPageKt.PrivacyPolicyScreen(onBack, $composer, 6);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return kotlin.Unit.INSTANCE;
   }
}
