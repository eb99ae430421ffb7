/*
 * Creates ten composable lambdas when the class loads. Each wraps one chatPanel-named function
 * from NavGraphLambdas under its own fixed integer key, with tracking turned off.
 */
package app.chat.navigation;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HomeLambdaHolder {
    /**
     * The fixed keys give each lambda a stable identity in composition across recompositions. The
     * field order is not the letter order of the panels, for example lambda1 wraps chatPanelJ and
     * lambda3 wraps chatPanelA, so check each field before renaming or reordering.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(921142931, false, NavGraphLambdas.chatPanelJ);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-61850446, false, NavGraphLambdas.chatPanelE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1044843823, false, NavGraphLambdas.chatPanelA);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-2027837200, false, NavGraphLambdas.chatPanelC);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(1415913342, false, NavGraphLambdas.chatPanelF);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(432919965, false, NavGraphLambdas.chatPanelH);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-550073412, false, NavGraphLambdas.chatPanelD);
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-1533066789, false, NavGraphLambdas.chatPanelB);
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(1778907130, false, NavGraphLambdas.chatPanelG);
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(795913753, false, NavGraphLambdas.chatPanelI);
}
