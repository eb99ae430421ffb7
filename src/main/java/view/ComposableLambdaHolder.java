/*
 * Creates three composable lambda instances once, when the class initializes, with each key and
 * the untracked flag false. They wrap the story bottom, top and middle lambdas of
 * ComposableSingletons3.
 */
package view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder {
    public static final ComposableLambda storyBottomLambda = ComposableLambdaKt.composableLambdaInstance(166960785, false, ComposableSingletons3.COMPOSER_LAMBDA_STORY_BOTTOM);
    public static final ComposableLambda storyTopLambda = ComposableLambdaKt.composableLambdaInstance(-104315899, false, ComposableSingletons3.COMPOSER_LAMBDA_STORY_TOP);
    public static final ComposableLambda storyMidLambda = ComposableLambdaKt.composableLambdaInstance(-9959791, false, ComposableSingletons3.COMPOSER_LAMBDA_STORY_MID);
}
