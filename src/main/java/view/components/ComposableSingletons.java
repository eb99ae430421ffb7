/*
 * Holds one shared composable wrapper around CheckIconLambda.INSTANCE, so callers reuse the same
 * check-icon lambda.
 */
package view.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda checkIconLambda =  ComposableLambdaKt.composableLambdaInstance(560472413, false, CheckIconLambda.INSTANCE);
}
