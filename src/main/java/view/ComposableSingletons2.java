/*
 * Holds two composable lambdas built once at class load, each wrapping a lambda defined elsewhere
 * under a fixed integer key and created with tracking set to false.
 */
package view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons2 {
    public static final ComposableLambda HEADER_LAMBDA = ComposableLambdaKt.composableLambdaInstance(1727301042, false, ComposableSingletons.callsPageItem);
    public static final ComposableLambda FOOTER_LAMBDA = ComposableLambdaKt.composableLambdaInstance(-228117295, false, ComposableSingletons3.COMPOSER_LAMBDA_CALLS);
}
