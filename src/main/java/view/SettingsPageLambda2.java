/*
 * Stateless composable body, held as the single instance sSettingsPageLambda2. It draws
 * SettingsPage with a new SettingsState and an event callback that is remembered across
 * recompositions.
 */
package view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SettingsPageLambda2 implements Function2 {
   public static final SettingsPageLambda2 sSettingsPageLambda2;

   static {
      sSettingsPageLambda2 = new SettingsPageLambda2();
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Composer composer = (Composer)o;
      int changed = ((Number)o1).intValue();
      // Skips only when changed & 3 equals 2 and the composer is skipping. For example, changed 2
      // with a skipping composer goes straight to skipToGroupEnd.
      if((changed & 3) != 2 || !composer.getSkipping()) {
         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(617381492, changed, -1, "view.ComposableSingletons$SettingsPageKt.lambda$617381492.<anonymous> (SettingsPage.kt:542)");
         }

         // A new SettingsState is built on every run of the body; only the callback is remembered.
         SettingsState state = new SettingsState(490);
         composer.startReplaceGroup(1849434622);
         Object remembered = composer.rememberedValue();
         // On the first composition the slot holds the empty marker, so a StateReducer2 is created
         // and stored. Later runs get back the stored object, so SettingsPage keeps receiving the
         // same callback instance.
         if(remembered == Composer.Companion.getEmpty()) {
            remembered = new StateReducer2(11);
            composer.updateRememberedValue(remembered);
         }

         Function1 onEvent = (Function1)remembered;
         // The replace group must be closed before SettingsPage is called so that the remembered
         // slot stays inside its own group.
         composer.endReplaceGroup();
         SettingsPageKt.SettingsPage(state, onEvent, composer, 54);
         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
