/*
 * Holds one shared ComposableLambda, created when the class loads, that wraps
 * FolderLimitButtonLabelLambda.instance under key 1197615687.
 */
package ui.chatlists;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ChatFolderComposables {
    public static final ComposableLambda lambda0 = ComposableLambdaKt.composableLambdaInstance(1197615687, false, FolderLimitButtonLabelLambda.instance);
}
