/*
 * Builds two ComposableLambda holders once, when the class loads. Each wraps a shared body under
 * its own fixed key, with tracking set to false.
 */
package view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsComposables {
   public static final ComposableLambda fallbackLambda;
   public static final ComposableLambda settingsLambda;

   static {
      fallbackLambda = ComposableLambdaKt.composableLambdaInstance(-1382380824, false, SettingsPageLambda.INSTANCE);
      // settingsLambda wraps SettingsPageLambda2.sSettingsPageLambda2 with the same key that body
      // passes to traceEventStart.
      settingsLambda = ComposableLambdaKt.composableLambdaInstance(617381492, false, SettingsPageLambda2.sSettingsPageLambda2);
   }
}
