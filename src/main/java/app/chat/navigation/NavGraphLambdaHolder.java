/*
 * Creates two composable lambdas when the class loads: one wraps the HOME preview lambda, which
 * renders HomePage, and one wraps NavGraphLambdas.homeEntry.
 */
package app.chat.navigation;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class NavGraphLambdaHolder {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-885799434, false, NavGraphPreviewLambda.HOME);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1196750501, false, NavGraphLambdas.homeEntry);
}
