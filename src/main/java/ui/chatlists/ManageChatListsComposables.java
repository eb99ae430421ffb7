/*
 * Holds the single ComposableLambda that wraps DeleteIconContent.instance, under the same key
 * 266361330 that the body uses for its trace event.
 */
package ui.chatlists;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ManageChatListsComposables {
    public static final ComposableLambda deleteIconLambda = ComposableLambdaKt.composableLambdaInstance(266361330, false, DeleteIconContent.instance);
}
