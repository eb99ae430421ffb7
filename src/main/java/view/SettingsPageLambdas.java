/*
 * Creates two Settings composable lambdas once, when the class initializes, both untracked.
 * settingsLabelLambda uses the same key that SettingsPageLabelLambda traces with.
 */
package view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/* compiled from: SettingsPage.kt */
public abstract class SettingsPageLambdas {
    public static final ComposableLambda settingsPlaceholderLambda = ComposableLambdaKt.composableLambdaInstance(-1382380824, false, SettingsPlaceholderComposable.INSTANCE);
    public static final ComposableLambda settingsLabelLambda = ComposableLambdaKt.composableLambdaInstance(617381492, false, SettingsPageLabelLambda.instance);
}
