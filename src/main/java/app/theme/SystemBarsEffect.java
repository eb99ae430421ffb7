/*
 * Runs as a one-shot coroutine body that recolors a window's status and navigation bars and sets
 * their icon appearance from captured flags. The captured window, color and three booleans live in
 * final fields. create copies them into a fresh instance bound to a new continuation, and invoke
 * builds that instance and runs invokeSuspend with Unit. invokeSuspend does all the window work at
 * once without suspending, handling the status bar first and then the navigation bar, whose branch
 * also depends on hideStatusBar.
 */
package app.theme;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import androidx.core.view.WindowInsetsControllerCompat;

import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.compose.ui.graphics.ColorKt;

import kotlinx.coroutines.CoroutineScope;

/**
 * Applies a bar color and the icon appearance to a window's status and navigation bars.
 */
public final class SystemBarsEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * A packed Compose color, converted to an ARGB int only inside invokeSuspend.
     */
    public final long $color;
    public final boolean $darkIcons;
    public final boolean $hideStatusBar;
    public final boolean $navBarTransparent;
    public final Window $window;

    /**
     * The 2 passed to the superclass is the lambda's arity, matching Function2's scope and
     * continuation arguments.
     */
    public SystemBarsEffect(Window window, long color, boolean hideStatusBar, boolean darkIcons, boolean navBarTransparent, Continuation continuation) {
        super(2, continuation);
        this.$window = window;
        this.$color = color;
        this.$hideStatusBar = hideStatusBar;
        this.$darkIcons = darkIcons;
        this.$navBarTransparent = navBarTransparent;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The obj argument is ignored; only the captured values and the new continuation carry
        // over.
        return new SystemBarsEffect(this.$window, this.$color, this.$hideStatusBar, this.$darkIcons, this.$navBarTransparent, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SystemBarsEffect) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure result, so the window is left unchanged in
        // that case.
        ResultKt.throwOnFailure(obj);
        Window window = this.$window;
        View decorView = window.getDecorView();
        // The constructor picks the controller implementation for the running API level.
        final WindowInsetsControllerCompat windowInsetsControllerCompat = new WindowInsetsControllerCompat(window, decorView);
        int argb = ColorKt.toArgb_8_81llA(this.$color);
        final boolean darkIcons = this.$darkIcons;
        final boolean hideStatusBar = this.$hideStatusBar;
        // With hideStatusBar the status bar color is 0, fully transparent, and its icons get the
        // non-light-bar appearance whatever darkIcons says.
        if (hideStatusBar) {
            window.setStatusBarColor(0);
            if (Build.VERSION.SDK_INT >= 29) {
                window.setStatusBarContrastEnforced(false);
            }
            windowInsetsControllerCompat.setAppearanceLightStatusBars(false);
        } else {
            window.setStatusBarColor(argb);
            if (Build.VERSION.SDK_INT >= 29) {
                window.setStatusBarContrastEnforced(false);
            }
            windowInsetsControllerCompat.setAppearanceLightStatusBars(darkIcons);
        }
        final boolean navBarTransparent = this.$navBarTransparent;
        // hideStatusBar also forces the transparent navigation path and the light-bar icon
        // appearance. For example, hideStatusBar true with darkIcons false gives status-bar
        // appearance false but navigation appearance true.
        if (navBarTransparent || hideStatusBar) {
            window.setNavigationBarColor(0);
            if (Build.VERSION.SDK_INT >= 29) {
                window.setNavigationBarContrastEnforced(false);
            }
            windowInsetsControllerCompat.setAppearanceLightNavigationBars(hideStatusBar ? true : darkIcons);
        } else {
            // The opaque case reuses the same ARGB value as the status bar, so both bars show one
            // color.
            window.setNavigationBarColor(argb);
            if (Build.VERSION.SDK_INT >= 29) {
                window.setNavigationBarContrastEnforced(false);
            }
            windowInsetsControllerCompat.setAppearanceLightNavigationBars(darkIcons);
        }
        return Unit.INSTANCE;
    }
}
