/*
 * Holds two shared composable lambdas, each wrapping a NewGroupComposables instance under its own
 * fixed key, so callers reuse one instance instead of building a new one on each composition.
 */
package ui.newgroup;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class NewGroupComposableSingletons {
    public static final ComposableLambda emptyContent = ComposableLambdaKt.composableLambdaInstance(-1118200999, false, NewGroupComposables.emptyLambda);
    public static final ComposableLambda previewContent = ComposableLambdaKt.composableLambdaInstance(-503904997, false, NewGroupComposables.contactListLambda);
}
