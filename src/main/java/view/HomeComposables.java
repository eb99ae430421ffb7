/*
 * Builds two composable lambdas once, when the class loads, under fixed keys: one wraps
 * ChatListsContent.instance and the other wraps ComposableSingletonLambda.topBar, and callers
 * share these instances.
 */
package view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Composable lambda singletons used by the home page. */
public abstract class HomeComposables {

    public static final ComposableLambda menuIconLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    1727301042, false, ChatListsContent.instance);

    public static final ComposableLambda topBarLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -228117295, false, ComposableSingletonLambda.topBar);
}
