/*
 * Holds two untracked ComposableLambda wrappers; customTopBarLambda wraps kind 3 of
 * ComposableSingleton, the custom top bar, under the same key that kind uses for tracing.
 */
package view.component;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsCustomBar {
   public static final ComposableLambda customTopBarPreview = ComposableLambdaKt.composableLambdaInstance(-1923742432, false, TopAppBarSlotContent.INSTANCE);
   public static final ComposableLambda customTopBarLambda = ComposableLambdaKt.composableLambdaInstance(-111136915, false, ComposableSingleton.customTopAppBarLambda);
}
