/*
 * Creates one composable lambda when the class loads, wrapping NavGraphLambdas.cameraEntry under a
 * fixed key with tracking off.
 */
package app.chat.navigation;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class NavLambdaHolder {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-291344011, false, NavGraphLambdas.cameraEntry);
}
