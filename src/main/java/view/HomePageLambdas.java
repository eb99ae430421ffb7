/*
 * Holds the composable lambdas of the home page, each created once at class initialization with
 * its own key and the untracked flag false. The bodies come from singleton INSTANCE objects, from
 * ComposableSingletons fields and from ComposableSingletons3. Callers read these fields instead of
 * building lambdas on each composition.
 */
package view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/* compiled from: HomePage.kt */
public abstract class HomePageLambdas {
    public static final ComposableLambda homePageItemLambda = ComposableLambdaKt.composableLambdaInstance(-1587241425, false, ComposableSingletons.homePageItem);
    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(-1823527709, false, BackIconLambda.INSTANCE);
    /**
     * Its key matches the trace key that HomePageLabelLambda passes to traceEventStart.
     */
    public static final ComposableLambda homeLabelLambda = ComposableLambdaKt.composableLambdaInstance(-762234208, false, HomePageLabelLambda.instance);
    public static final ComposableLambda statusTextLambda = ComposableLambdaKt.composableLambdaInstance(-1141980713, false, StatusTextLambda.INSTANCE);
    public static final ComposableLambda labelTextLambda = ComposableLambdaKt.composableLambdaInstance(-1502440424, false, LabelTextLambda.INSTANCE);
    public static final ComposableLambda homeComposerLambda = ComposableLambdaKt.composableLambdaInstance(423299512, false, ComposableSingletons3.COMPOSER_LAMBDA_HOME);
    public static final ComposableLambda textButtonContentLambda = ComposableLambdaKt.composableLambdaInstance(579509877, false, ComposableSingletons.textButtonContent);
}
