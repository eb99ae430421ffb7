/*
 * Creates four Compose lambda singletons once, when the class loads. Each wraps a shared lambda
 * with its own integer key: DividerItemLambda, NewChatLambda.previewLambda, ChatHeaderItemLambda
 * and NewChatLambda.previewWithContactsLambda.
 */
package view.newChat;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class NewChatComposableSingletons {
    public static final ComposableLambda newChatLambda;
    public static final ComposableLambda newChatPreviewLambda;
    public static final ComposableLambda newChatEmptyLambda;
    public static final ComposableLambda newChatContactsLambda;
    static {
        // The keys given to the two NewChatLambda wrappers are the same ids NewChatLambda passes
        // to traceEventStart, so keep them in step if either changes.
        ComposableLambda composableLambda4 = ComposableLambdaKt.composableLambdaInstance(-358153515, false, DividerItemLambda.instance);
        newChatLambda = composableLambda4;
        ComposableLambda composableLambda3 = ComposableLambdaKt.composableLambdaInstance(-376710930, false, NewChatLambda.previewLambda);
        newChatPreviewLambda = composableLambda3;
        ComposableLambda composableLambda2 = ComposableLambdaKt.composableLambdaInstance(-201911337, false, ChatHeaderItemLambda.instance);
        newChatEmptyLambda = composableLambda2;
        ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(1453003125, false, NewChatLambda.previewWithContactsLambda);
        newChatContactsLambda = composableLambda;
    }
}
