/*
 * Holds one shared ComposableLambda that wraps PrivacySheetLambda.INSTANCE under a fixed key and
 * is created once at class load.
 */
package view.privacy;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsMisc {
   public static final ComposableLambda miscLambda = ComposableLambdaKt.composableLambdaInstance(81130723, false, PrivacySheetLambda.INSTANCE);
}
