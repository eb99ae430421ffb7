/*
 * Holds one shared composable instance each for the close icon and the send icon, so every use
 * reuses the same object.
 */
package view.component.mediaPreview;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {

    /**
     * The first argument is the group key, and false leaves the instance untracked.
     */
    public static final ComposableLambda closeIcon = ComposableLambdaKt.composableLambdaInstance(
            672439328, false, CloseIconLambda.INSTANCE
    );

    public static final ComposableLambda sendIcon = ComposableLambdaKt.composableLambdaInstance(
            -1483270957, false, SendIconLambda.INSTANCE
    );
}
