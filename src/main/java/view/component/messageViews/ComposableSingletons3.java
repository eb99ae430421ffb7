/*
 * Holds one shared ComposableLambda per stateless composable body, so each body is wrapped once
 * rather than on every composition. Each entry pairs a fixed integer key with a lambda instance
 * through ComposableLambdaKt.composableLambdaInstance, with tracked passed as false. All 23 fields
 * are created together when the class is first initialised, which also loads every referenced
 * lambda class.
 */
package view.component.messageViews;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Being abstract, it cannot be instantiated; it serves only its static fields.
 */
public abstract class ComposableSingletons3 {
    public static final ComposableLambda composableLambda01 = ComposableLambdaKt.composableLambdaInstance(1516780355, false, VideoPlayerGradientOverlay.instance);
    public static final ComposableLambda composableLambda02 = ComposableLambdaKt.composableLambdaInstance(1855636662, false, VideoPlayerBackIconLambda.INSTANCE);
    public static final ComposableLambda composableLambda03 = ComposableLambdaKt.composableLambdaInstance(1977019309, false, VideoPlayerWhiteIconLambda.INSTANCE);
    public static final ComposableLambda composableLambda04 = ComposableLambdaKt.composableLambdaInstance(-1610321815, false, MoreOptionsIconContent.instance);
    /**
     * ReloadEvent supplies several bodies, each in a field named after the key it is registered
     * under, as here with 1006045479.
     */
    public static final ComposableLambda composableLambda05 = ComposableLambdaKt.composableLambdaInstance(1006045479, false, ReloadEvent.content1006045479);
    public static final ComposableLambda composableLambda06 = ComposableLambdaKt.composableLambdaInstance(-1008519100, false, VideoPlayerIcon.INSTANCE);
    public static final ComposableLambda composableLambda07 = ComposableLambdaKt.composableLambdaInstance(1056802064, false, ReloadEvent.content1056802064);
    public static final ComposableLambda composableLambda08 = ComposableLambdaKt.composableLambdaInstance(2090492141, false, VideoShareIconComposable.instance);
    public static final ComposableLambda composableLambda09 = ComposableLambdaKt.composableLambdaInstance(-136201108, false, ReloadEvent.contentNeg136201108);
    public static final ComposableLambda composableLambda10 = ComposableLambdaKt.composableLambdaInstance(1669819209, false, VideoPlayerSearchIconLambda.INSTANCE);
    public static final ComposableLambda composableLambda11 = ComposableLambdaKt.composableLambdaInstance(-781113067, false, ReloadEvent.contentNeg781113067);
    public static final ComposableLambda composableLambda12 = ComposableLambdaKt.composableLambdaInstance(-362376014, false, PlayerSizedIconContent.instance);
    public static final ComposableLambda composableLambda13 = ComposableLambdaKt.composableLambdaInstance(271923700, false, ReloadEvent.content271923700);
    /**
     * Key 690660753 is the same key IconComposable2 passes to traceEventStart, which ties this
     * slot to that body's trace events.
     */
    public static final ComposableLambda composableLambda14 = ComposableLambdaKt.composableLambdaInstance(690660753, false, IconComposable2.instance);
    public static final ComposableLambda composableLambda15 = ComposableLambdaKt.composableLambdaInstance(980963503, false, ReloadEvent.content980963503);
    public static final ComposableLambda composableLambda16 = ComposableLambdaKt.composableLambdaInstance(2014653580, false, VideoPlayerIconComposable.instance);
    public static final ComposableLambda composableLambda17 = ComposableLambdaKt.composableLambdaInstance(-1425507563, false, ReloadEvent.contentNeg1425507563);
    public static final ComposableLambda composableLambda18 = ComposableLambdaKt.composableLambdaInstance(-1006770510, false, VideoPlayerErrorIcon.INSTANCE);
    /**
     * Entries reference bodies from several classes; the order here sets only the order of
     * initialisation, since each field is read by name.
     */
    public static final ComposableLambda composableLambda19 = ComposableLambdaKt.composableLambdaInstance(-1894612722, false, ButtonTextLambda.instance);
    public static final ComposableLambda composableLambda20 = ComposableLambdaKt.composableLambdaInstance(502752798, false, AppViewModel.instance);
    public static final ComposableLambda composableLambda21 = ComposableLambdaKt.composableLambdaInstance(-951572483, false, ImageEditState.instance);
    public static final ComposableLambda composableLambda22 = ComposableLambdaKt.composableLambdaInstance(-561161134, false, ReloadEvent.contentNeg561161134);
    /**
     * Last field to be initialised; once it is set, every entry above is ready.
     */
    public static final ComposableLambda composableLambda23 = ComposableLambdaKt.composableLambdaInstance(583508023, false, VideoPlayerPageLambda.INSTANCE);

}
