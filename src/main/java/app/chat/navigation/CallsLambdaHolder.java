/*
 * Creates five composable-lambda singletons for the calls screens when the class loads. Each one
 * wraps a content function under its own fixed integer key, with tracking turned off.
 */
package app.chat.navigation;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CallsLambdaHolder {
    /**
     * This key is the same number that NavGraphPreviewLambda uses as its trace key for the CALLS
     * case, so both refer to the same CallsPage content.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1953862606, false, NavGraphPreviewLambda.CALLS);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-2078135007, false, NavGraphLambdas.callsEntry);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-856116529, false, NavGraphLambdas.callsHeader);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-743980858, false, CallDetailComposable.instance);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(1616780039, false, NavGraphLambdas.callsFooter);
}
