/*
 * Creates four shared ComposableLambda singletons at class load, each wrapping a fixed body under
 * its own integer key. The back-arrow and page entries use the same keys as the trace events
 * inside their bodies.
 */
package view.privacy;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PrivacyPolicyPageComposables {
   public static final ComposableLambda backArrowIconLambda = ComposableLambdaKt.composableLambdaInstance(861207579, false, BackArrowIconLambda.INSTANCE);
   public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-1994828311, false, PrivacyPolicyItemLambda.smallBodyItem);
   public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(-1371225006, false, PrivacyPolicyItemLambda.mediumBodyItem);
   public static final ComposableLambda privacyPolicyLambda = ComposableLambdaKt.composableLambdaInstance(-2040301703, false, PrivacyPolicyPageLambda.INSTANCE);
}
