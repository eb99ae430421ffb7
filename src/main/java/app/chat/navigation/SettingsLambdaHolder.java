/*
 * Creates eleven composable lambdas when the class loads. The first wraps the SETTINGS preview
 * lambda, which renders SettingsPage. The other ten wrap settings-named functions from
 * NavGraphLambdas, each under its own fixed key, with tracking turned off.
 */
package app.chat.navigation;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsLambdaHolder {
    /**
     * Its key -2127052178 is the same number NavGraphPreviewLambda uses when tracing id 2.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-2127052178, false, NavGraphPreviewLambda.SETTINGS);
    /**
     * The field order does not follow the letters of the wrapped functions: lambda2 wraps
     * settingsJ and lambda7 wraps settingsA. Look up each field before renaming or reordering.
     */
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(2079380509, false, NavGraphLambdas.settingsJ);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-578035893, false, NavGraphLambdas.settingsG);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1608493054, false, NavGraphLambdas.settingsD);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-1415561853, false, NavGraphLambdas.settingsC);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-1222630652, false, NavGraphLambdas.settingsB);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-1029699451, false, NavGraphLambdas.settingsA);
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-836768250, false, NavGraphLambdas.settingsI);
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(-643837049, false, NavGraphLambdas.settingsH);
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(-450905848, false, NavGraphLambdas.settingsF);
    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(-257974647, false, NavGraphLambdas.settingsE);
}
