/*
 * Holds one ComposableLambda wrapping TextButtonIconContent.INSTANCE, built once when the class
 * loads and shared by every use.
 */
package app.chat;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableCache {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(1459025053, false, TextButtonIconContent.INSTANCE);
}
