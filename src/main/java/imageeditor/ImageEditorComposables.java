/*
 * Holds the two icon bodies as single shared composable lambdas; each key equals the trace key in
 * its body, and false marks them as not tracked.
 */
package imageeditor;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ImageEditorComposables {
    public static final ComposableLambda deleteIconLambda = ComposableLambdaKt.composableLambdaInstance(-567493150, false, DeleteIconContent.INSTANCE);
    public static final ComposableLambda editIconLambda = ComposableLambdaKt.composableLambdaInstance(-755079608, false, EditIconContent.INSTANCE);
}
