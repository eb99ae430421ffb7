/*
 * Builds four ComposableLambda objects once, when the class is first loaded, so every use shares
 * the same instances.
 */
package app.di2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Composable lambda singletons used by the privacy policy page.
 */
public abstract class ComposableSingletons {
    /**
     * Each key is the same number its body passes to traceEventStart. The false argument creates
     * the lambda untracked.
     */
    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(861207579, false, BackIconLambda.INSTANCE);
    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(-1994828311, false, CallGroup.title);
    public static final ComposableLambda bodyLambda = ComposableLambdaKt.composableLambdaInstance(-1371225006, false, CallGroup.body);
    public static final ComposableLambda pageLambda = ComposableLambdaKt.composableLambdaInstance(-2040301703, false, PrivacyScreenLambda.INSTANCE);
}
