/*
 * Holds two process-wide composable lambdas, each built once with a fixed key and tracking off.
 * They wrap AttachmentPickerDialogLambda.INSTANCE and PreviewLambdas.INSTANCE, so callers share
 * them instead of allocating new ones.
 */
package view.component;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SingletonLambdas {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-59681692, false, AttachmentPickerDialogLambda.INSTANCE);
    public static final ComposableLambda toolbarLambda = ComposableLambdaKt.composableLambdaInstance(951054270, false, PreviewLambdas.INSTANCE);
}
