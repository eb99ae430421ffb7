/*
 * Creates four ComposableLambda instances once, at class initialisation. Each has a fixed key and
 * tracking turned off, and wraps a stateless body such as the two PreviewLambdas variants.
 */
package view.newChat;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambdaHeader = ComposableLambdaKt.composableLambdaInstance(-1876989898, false, NewChatImageLambda.INSTANCE);
    /**
     * This key matches the one that PreviewLambdas.emptyPreview passes to traceEventStart.
     */
    public static final ComposableLambda lambdaEmptyState = ComposableLambdaKt.composableLambdaInstance(731378771, false, PreviewLambdas.emptyPreview);
    public static final ComposableLambda lambdaFooter = ComposableLambdaKt.composableLambdaInstance(-88203142, false, NewChatHeaderItem.INSTANCE);
    public static final ComposableLambda lambdaPreview = ComposableLambdaKt.composableLambdaInstance(1453003125, false, PreviewLambdas.contactsPreview);
}
