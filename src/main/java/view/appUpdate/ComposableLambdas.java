/*
 * Holds one shared composable lambda, built once at class load around TextButtonContent.INSTANCE,
 * with a fixed key and tracking turned off.
 */
package view.appUpdate;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-761484146, false, TextButtonContent.INSTANCE);
}
