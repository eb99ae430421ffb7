/*
 * Builds three ComposableLambda holders once, when the class is first loaded. Each holder wraps a
 * shared instance under a fixed integer key, with the tracking flag set to false.
 */
package view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewComposables {
   public static final ComposableLambda pageLambda;
   public static final ComposableLambda tabLambda;
   public static final ComposableLambda dialogLambda;

   static {
      // The integer is the key given to composableLambdaInstance. Each holder here uses a
      // different key.
      pageLambda = ComposableLambdaKt.composableLambdaInstance(1929965630, false, LoginPageIcons.INSTANCE);
      tabLambda = ComposableLambdaKt.composableLambdaInstance(357339124, false, LoginTitleRow.INSTANCE);
      dialogLambda = ComposableLambdaKt.composableLambdaInstance(1666605296, false, LoginLambdas.dialogContent);
   }
}
