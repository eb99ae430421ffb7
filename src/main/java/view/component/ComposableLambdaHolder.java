/*
 * Keeps two shared composable lambdas, wrapping ChatLockIntroDot.INSTANCE and
 * ChatLockButtonText.INSTANCE. Each is created once at class load with a fixed key and tracking
 * disabled, so all callers reuse the same object.
 */
package view.component;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder {
    public static final ComposableLambda introDotLambda = ComposableLambdaKt.composableLambdaInstance(-623205041, false, ChatLockIntroDot.INSTANCE);
    public static final ComposableLambda buttonTextLambda = ComposableLambdaKt.composableLambdaInstance(2058698089, false, ChatLockButtonText.INSTANCE);
}
