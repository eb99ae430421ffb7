/*
 * Creates two composable lambdas once, when the class loads, so call sites reuse the same
 * instances. Both are untracked, and the second wraps ProfilePageLambda.
 */
package app.dispatch;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ProfileComposables {
    public static final ComposableLambda composableLambdaA;
    public static final ComposableLambda composableLambdaB;

    static {
        composableLambdaA = ComposableLambdaKt.composableLambdaInstance(1781092848, false, ProfileBackgroundComposable.INSTANCE);
        composableLambdaB = ComposableLambdaKt.composableLambdaInstance(1931638187, false, ProfilePageLambda.INSTANCE);
    }
}
