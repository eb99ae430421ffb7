/*
 * Two ComposableLambda singletons are created once at class load, untracked, wrapping
 * DragHandleLambda and DividerLambda. The first key equals the key that DragHandleLambda reports
 * when tracing.
 */
package app.startup2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda dragHandleComposable = ComposableLambdaKt.composableLambdaInstance(-1416046870, false, DragHandleLambda.instance);
    public static final ComposableLambda secondaryComposable = ComposableLambdaKt.composableLambdaInstance(-637010815, false, DividerLambda.instance);
}
