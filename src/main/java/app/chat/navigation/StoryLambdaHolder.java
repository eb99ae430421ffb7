/*
 * Creates two composable lambdas when the class loads: one wraps the STORY preview lambda, which
 * renders StoryPageRoute, and one wraps NavGraphContentLambda.storyGraphLambda.
 */
package app.chat.navigation;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class StoryLambdaHolder {
    /**
     * Key 898684978 matches the trace key NavGraphPreviewLambda uses for its default case.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(898684978, false, NavGraphPreviewLambda.STORY);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(774412577, false, NavGraphContentLambda.storyGraphLambda);
}
