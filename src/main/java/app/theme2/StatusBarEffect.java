/*
 * Runs as a coroutine body that styles the window's system bars once for the current theme. It
 * sets the bar colours, turns off enforced contrast from API 29, and picks light or dark bar
 * icons. create copies the captured values into a fresh instance for each run. invoke builds that
 * instance and runs it to the end without suspending.
 */
package app.theme2;

import kotlin.jvm.functions.Function2;

import app.integration.WindowInsetsSetup;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;


import kotlin.coroutines.intrinsics.CoroutineSingletons;

import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.compose.ui.graphics.ColorKt;
import androidx.core.view.WindowInsetsControllerCompat;

import kotlinx.coroutines.CoroutineScope;

public final class StatusBarEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long $statusColor;
    public final boolean darkTheme;
    public final boolean lightNavigation;
    public final Window window;

    public StatusBarEffect(Window window, boolean darkTheme, long statusColor, boolean lightNavigation, Continuation continuation) {
        super(2, continuation);
        this.window = window;
        this.darkTheme = darkTheme;
        this.$statusColor = statusColor;
        this.lightNavigation = lightNavigation;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        long statusColor = this.$statusColor;
        boolean lightNavigation = this.lightNavigation;
        return new StatusBarEffect(this.window, this.darkTheme, statusColor, lightNavigation, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StatusBarEffect) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure carried in the result before the window is touched.
        ResultKt.throwOnFailure(result);
        Window window = this.window;
        View decorView = window.getDecorView();
        // The constructor picks one of four controllers by SDK level: 35 and up, 30–34, 26–29, and below 26.
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
        if (this.darkTheme) {
            // Colour 0 has zero alpha, so the status bar becomes transparent. The navigation bar
            // colour is left as it was in this branch.
            window.setStatusBarColor(0);
            // setStatusBarContrastEnforced exists only from API 29, hence the guard.
            if (Build.VERSION.SDK_INT >= 29) {
                window.setStatusBarContrastEnforced(false);
            }
            // Status bar and navigation bar icons are both drawn light here.
            controller.setAppearanceLightStatusBars(false);
            controller.setAppearanceLightNavigationBars(false);
        } else {
            // The packed Compose colour is converted to an ARGB int, and that one value paints
            // both the status and navigation bars.
            int argb = ColorKt.toArgb_8_81llA(this.$statusColor);
            window.setStatusBarColor(argb);
            window.setNavigationBarColor(argb);
            if (Build.VERSION.SDK_INT >= 29) {
                window.setStatusBarContrastEnforced(false);
                WindowInsetsSetup.configureWindow(window);
            }
            // true asks for dark icons suited to light bars, and false asks for light icons. One
            // flag drives both bars.
            boolean lightBars = this.lightNavigation;
            controller.setAppearanceLightStatusBars(lightBars);
            controller.setAppearanceLightNavigationBars(lightBars);
        }
        return Unit.INSTANCE;
    }
}
