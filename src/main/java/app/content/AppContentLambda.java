/*
 * Builds the outer layers of the main app content from two nested composable lambdas that share
 * this class. The variant-1 instance applies AppTheme, with dark mode chosen from owner.appTheme,
 * and passes a new variant-0 instance as its content. That instance wraps an AudioCallActionObject
 * in ScreenAwakeHost. All ten captured values travel down both layers unchanged, so the theme and
 * the screen-awake host enclose the same content.
 */
package app.content;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.call.handlers.SelectionHandler;
import app.core.FileUtils;
import app.messages.ordering.OrderingSession;
import app.navigation.BackStackEntryResolver;
import app.notify.ScreenAwakeComposables;
import app.theme.AppTheme;
import app.core.AppUtils;

// The two nested composable lambdas of MainAppContent: the screen-awake host
// around the app content (variant 0) and the theme wrapper around it (variant 1).
public final class AppContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * invoke reads only owner.appTheme from these fields; every other captured value is just
     * forwarded to the next layer.
     */
    public final int variant; public final AppState owner;
    public final ComposableLambda content;

    public final MutableState state;

    public final SelectionHandler sheetContent;

    public final OrderingSession session;

    public final AppViewModel store;

    /**
     * Taking the navigator first selects variant 0. The second constructor has the same parameters
     * with owner first and selects variant 1, so swapping those two arguments at a call site
     * changes which layer is built.
     */
    public AppContentLambda(BackStackEntryResolver nav, AppState owner, AppViewModel store, boolean showSheet, SelectionHandler sheetContent, ComposableLambda content, OrderingSession session, MutableState state, FileUtils repository, String title) {
        this.variant = 0;
        this.navigator = nav;
        this.owner = owner;
        this.store = store;
        this.showSheet = showSheet;
        this.sheetContent = sheetContent;
        this.content = content;
        this.session = session;
        this.state = state;
        this.repository = repository;
        this.title = title;
    }

    public AppContentLambda(AppState owner, BackStackEntryResolver nav, AppViewModel store, boolean showSheet, SelectionHandler sheetContent, ComposableLambda content, OrderingSession session, MutableState state, FileUtils repository, String title) {
        this.variant = 1;
        this.owner = owner;
        this.navigator = nav;
        this.store = store;
        this.showSheet = showSheet;
        this.sheetContent = sheetContent;
        this.content = content;
        this.session = session;
        this.state = state;
        this.repository = repository;
        this.title = title;
    }

    public final BackStackEntryResolver navigator; public final boolean showSheet; public final FileUtils repository; public final String title;

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer $composer = (Composer) o;
        int $changed = ((Number) o1).intValue();
        // Any variant other than 0 takes the default branch and builds the theme layer.
        switch (this.variant) {
            case 0:
                // When the low two bits of $changed equal 2, the inputs are unchanged. Only then,
                // and only while the composer is skipping, is the body passed over with
                // skipToGroupEnd.
                if ((($changed & 3) != 2) || !$composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1729302539, $changed, -1, "com.example.app.appContent.app.MainAppContent.<anonymous>.<anonymous> (App.kt:338)");
                    }
                    // The AudioCallActionObject receives the same ten values in navigator-first
                    // order and is remembered under its own key.
                    ScreenAwakeComposables.ScreenAwakeHost(null, ComposableLambdaKt.rememberComposableLambda(51350262, true, new AudioCallActionObject(this.navigator, this.owner, this.store, this.showSheet, this.sheetContent, this.content, this.session, this.state, this.repository, this.title), $composer, 54), $composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            default:
                if ((($changed & 3) != 2) || !$composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1959335361, $changed, -1, "com.example.app.appContent.app.MainAppContent.<anonymous> (App.kt:335)");
                    }
                    // The inner lambda is remembered under the key that variant 0 uses for its
                    // trace events. It is built with the navigator-first constructor, so it runs
                    // the screen-awake branch.
                    AppTheme.AppTheme(AppUtils.isDarkMode(this.owner.appTheme, $composer), ComposableLambdaKt.rememberComposableLambda(1729302539, true, new AppContentLambda(this.navigator, this.owner, this.store, this.showSheet, this.sheetContent, this.content, this.session, this.state, this.repository, this.title), $composer, 54), $composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
