/*
 * Holds the three spacer bodies as ComposableLambda instances, created once at class load, each
 * keyed by the same number its body passes to traceEventStart.
 */
package ui.list;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CustomTextFieldSingletons {

    /**
     * Passing false registers these lambdas as untracked; their bodies capture nothing.
     */
    public static final ComposableLambda innerSpacerComposable = ComposableLambdaKt.composableLambdaInstance(927812415, false, InnerSpacerLambda.INSTANCE);
    public static final ComposableLambda leadingSpacerComposable = ComposableLambdaKt.composableLambdaInstance(2036813717, false, LeadingSpacerLambda.INSTANCE);
    public static final ComposableLambda trailingSpacerComposable = ComposableLambdaKt.composableLambdaInstance(1876919850, false, TrailingSpacerLambda.INSTANCE);
}
