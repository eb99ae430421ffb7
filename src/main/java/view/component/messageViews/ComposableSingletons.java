/*
 * Holds two composable lambdas built once in the static initializer, so every caller shares the
 * same instances. Each wraps a ReloadEvent instance under a fixed key, and the false argument
 * marks them as untracked.
 */
package view.component.messageViews;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {

    public static final ComposableLambda firstLambda;

    public static final ComposableLambda secondLambda;

    static {
        firstLambda = ComposableLambdaKt.composableLambdaInstance(853782280, false, ReloadEvent.FIRST_INSTANCE);
        secondLambda = ComposableLambdaKt.composableLambdaInstance(-2133323980, false, ReloadEvent.SECOND_INSTANCE);
    }
}
