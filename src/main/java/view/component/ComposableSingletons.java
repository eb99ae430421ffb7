/*
 * Holds two untracked ComposableLambda wrappers; pickerDialogLambda wraps kind 0 of
 * ComposableSingleton under the same key that kind uses for tracing.
 */
package view.component;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
   public static final ComposableLambda defaultLambda = ComposableLambdaKt.composableLambdaInstance(-59681692, false, GridLoadingItem.INSTANCE);
   public static final ComposableLambda pickerDialogLambda = ComposableLambdaKt.composableLambdaInstance(951054270, false, ComposableSingleton.attachmentPickerLambda);
}
