/*
 * Holds three untracked ComposableLambda wrappers around top bar bodies. chatTopBarIconPreview
 * wraps the kind 1 chat bar of ComposableSingleton. groupChatTopBarPreview wraps kind 2, which in
 * turn draws chatTopBarIconPreview inside a chat background.
 */
package view.component;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsTopBar {
   public static final ComposableLambda chatTopBarPreview = ComposableLambdaKt.composableLambdaInstance(-569172651, false, ChatTopAppBarTitleLambda.INSTANCE);
   public static final ComposableLambda chatTopBarIconPreview = ComposableLambdaKt.composableLambdaInstance(1870195044, false, ComposableSingleton.chatTopAppBarLambda);
   public static final ComposableLambda groupChatTopBarPreview = ComposableLambdaKt.composableLambdaInstance(243895035, false, ComposableSingleton.chatTopAppBarIconLambda);
}
