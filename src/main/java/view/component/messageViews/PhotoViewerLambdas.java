/*
 * Holds two shared composable lambda instances created once when the class loads, each under its
 * own key. lambdaOne wraps secondItemLambda and lambdaTwo wraps firstItemLambda.
 */
package view.component.messageViews;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PhotoViewerLambdas {
    public static final ComposableLambda lambdaOne = ComposableLambdaKt.composableLambdaInstance(853782280, false, PhotoViewerLambda.secondItemLambda);
    public static final ComposableLambda lambdaTwo = ComposableLambdaKt.composableLambdaInstance(-2133323980, false, PhotoViewerLambda.firstItemLambda);

}
