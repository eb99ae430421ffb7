/*
 * Holds one composable lambda built at class load from ChatTextButtonContent's content, so every
 * use shares the same instance.
 */
package chat2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeCache {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(1459025053, false, ChatTextButtonContent.INSTANCE.getContent());
}
