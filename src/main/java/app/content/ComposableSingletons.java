/*
 * Creates two ComposableLambda objects once, when the class initializes, and shares them with
 * every caller. The key of dragHandle equals the trace key inside DragHandleLambda.
 */
package app.content;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Singleton composable lambdas of App.kt.
public abstract class ComposableSingletons {
    public static final ComposableLambda dragHandle = ComposableLambdaKt.composableLambdaInstance(-1416046870, false, DragHandleLambda.INSTANCE);
    public static final ComposableLambda dragHandleContent = ComposableLambdaKt.composableLambdaInstance(-637010815, false, DragHandleContent.INSTANCE);
}
