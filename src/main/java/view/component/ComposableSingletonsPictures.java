/*
 * Holds two composable lambdas that are built once when the class loads, each under its own fixed
 * key, so every caller shares them rather than creating them per composition.
 */
package view.component;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsPictures {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(-1923742432, false, CustomTopAppBarLambda.instance);
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(-111136915, false, PreviewLambdas.PreviewTopAppBar);
}
