/*
 * Top-level composable body of the main app content. Unless Compose can skip it, it wraps an
 * AppScreenContent in a remembered ComposableLambda and draws that inside AppTheme. The nine
 * captured values are handed to AppScreenContent in the same order as this constructor's
 * parameters, so the two signatures have to stay in step. AppTheme's first argument comes from
 * passing settings.appTheme and the composer to a_2.y.
 */
package app.startup2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.bottomSheet.BottomSheetNavigator;
import app.call.viewmodel.CallViewModel;
import app.core.FileUtils;
import app.navigation2.ActionCallbacks;
import app.theme2.AppThemeKt;

public final /* synthetic */ class MainContentLambda implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ AppState settings;
    public final /* synthetic */ ActionCallbacks navigator;
    public final /* synthetic */ AppViewModel viewModel;
    public final /* synthetic */ boolean isLoggedIn;
    public final /* synthetic */ CallViewModel appState;
    public final /* synthetic */ ComposableLambda contentLambda;
    public final /* synthetic */ BottomSheetNavigator scaffoldState;
    public final /* synthetic */ MutableState stateHolder;
    public final /* synthetic */ FileUtils snackbarHost;

    public /* synthetic */ MainContentLambda(CallViewModel appState, BottomSheetNavigator scaffoldState, FileUtils snackbarHost, MutableState stateHolder, ComposableLambda contentLambda, AppState settings, AppViewModel viewModel, ActionCallbacks navigator, boolean isLoggedIn) {
        this.settings = settings;
        this.navigator = navigator;
        this.viewModel = viewModel;
        this.isLoggedIn = isLoggedIn;
        this.appState = appState;
        this.contentLambda = contentLambda;
        this.scaffoldState = scaffoldState;
        this.stateHolder = stateHolder;
        this.snackbarHost = snackbarHost;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) changed).intValue();
        // When the low two bits of changed are 2 and the composer is skipping, no input changed
        // and the whole group is skipped.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1959335361, intValue, -1, "com.sky.faraBank.appContent.app.MainAppContent.<anonymous> (App.kt:314)");
            }
            // rememberComposableLambda keeps the same lambda object across recompositions under
            // its fixed key and swaps in the new AppScreenContent on each pass.
            AppThemeKt.AppTheme(io.sentry.config.a_2.y(settings.appTheme, composer), ComposableLambdaKt.rememberComposableLambda(1729302539, true, new AppScreenContent(appState, scaffoldState, snackbarHost, stateHolder, contentLambda, settings, viewModel, navigator, isLoggedIn), composer, 54), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
