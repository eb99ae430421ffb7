/*
 * Builds three composable lambdas once, when the class loads, each under its own fixed key: one
 * wraps DragHandleComposable.instance and two wrap the divider and footer bodies of
 * ComposableSingletonLambda. Callers share these instances instead of building new ones.
 */
package view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Composable lambda singletons used by the home page menus. */
public abstract class HomeMenuComposables {

    public static final ComposableLambda menuItemLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -824940876, false, DragHandleComposable.instance);

    public static final ComposableLambda dividerLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    718335722, false, ComposableSingletonLambda.divider);

    public static final ComposableLambda footerLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    1006772868, false, ComposableSingletonLambda.footer);
}
