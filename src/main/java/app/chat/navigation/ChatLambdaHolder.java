/*
 * Creates four composable lambdas once when the class loads. Each wraps a login-named function
 * from NavGraphLambdas under its own fixed key, with tracking turned off.
 */
package app.chat.navigation;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ChatLambdaHolder {
    /**
     * The field order does not follow the letters of the wrapped functions: lambda1 wraps loginC
     * and lambda4 wraps loginA.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1977770575, false, NavGraphLambdas.loginC);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(2089906246, false, NavGraphLambdas.loginD);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(155699847, false, NavGraphLambdas.loginB);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1070630172, false, NavGraphLambdas.loginA);
}
