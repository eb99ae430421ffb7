/*
 * Creates one ComposableLambda per icon lambda when the class loads and keeps it for reuse. Each
 * pairs the same integer key that lambda passes to its trace call with its INSTANCE. The false
 * flag marks them untracked, which fits bodies that capture no state.
 */
package app.camera.review;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda closeButtonLambda = ComposableLambdaKt.composableLambdaInstance(1001320031, false, CloseButtonIconLambda.INSTANCE);
    public static final ComposableLambda cameraSwitchLambda = ComposableLambdaKt.composableLambdaInstance(-416979755, false, CameraSwitchIconLambda.INSTANCE);
    public static final ComposableLambda closeIconLambda = ComposableLambdaKt.composableLambdaInstance(-1012470485, false, CloseIconLambda.INSTANCE);
    public static final ComposableLambda torchLambda = ComposableLambdaKt.composableLambdaInstance(-1808605371, false, TorchIconLambda.INSTANCE);
}
