/*
 * Creates two composable lambdas when the class loads: one wraps SplashNavContent.INSTANCE and one
 * wraps NavGraphContentLambda.splashGraphLambda.
 */
package app.chat.navigation;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SplashLambdaHolder {
    /**
     * Key 1865829955 matches the trace key SplashNavContent uses.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1865829955, false, SplashNavContent.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-2040939910, false, NavGraphContentLambda.splashGraphLambda);
}
