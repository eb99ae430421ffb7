/*
 * Stores a case index and a change-flag word. When invoked with a composer, it calls the one
 * composable chosen by that index, passing the composer and the flags with bit 0 set and run
 * through RecomposeScopeImplKt.updateChangedFlags. One class serves twenty-five call targets this
 * way, so a caller picks the target only by the integer it passes. The second invoke argument is
 * unboxed but never used, and every branch returns kotlin.Unit.INSTANCE.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.imageloader.CommonUtils;
import app.content.AppContentKt;
import app.di2.SplashNavHost;
import app.dispatch.ProfilePage;
import app.ui.text.PreviewContexts;
import app.util.AppHelpers;
import callDetail.ModifierLambdaComposables;
import location.LocationMessageContentKt;
import loginhint.LoginHint;
import screens.ScreenComposables;
import splash.SplashScreenContent;
import swipe.SwipeToReplyKt;
import ui.chatlists.ManageChatListsPageKt;
import verification.LoginButton;
import view.LoginPageKt;
import view.SettingsPageKt;
import view.component.ComponentDialogsKt;
import view.component.SwipeBackBackgroundKtKt;

/** Re-runs one of several parameterless composables, chosen by caseIndex, with updated change flags. */
public final class SwitchedComposableInvoker implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the branch in invoke; values 0 to 23 each have their own case, and every other
     * value, negative ones included, falls to the default branch.
     */
    public final int caseIndex;
    /**
     * Change flags handed to the chosen composable; the field is final and reused on every invoke,
     * so repeated calls always pass the same flags.
     */
    public final int changed;

    /**
     * The first argument becomes the flags and the second becomes the case index, the reverse of
     * the field order, so new SwitchedComposableInvoker(0, 3) selects case 3 with flags 0.
     */
    public SwitchedComposableInvoker(int i, int i2) {
        this.caseIndex = i2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int caseIndex = this.caseIndex;
        // The cast throws ClassCastException if the first argument is not a Composer.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Before this switch runs, the second argument is cast to Integer and discarded, so a
        // non-Integer value throws before any composable is called.
        switch (caseIndex) {
            case 0:
                // Setting bit 0 before updateChangedFlags marks the call as forced, so the
                // composable does not skip when restarted; with changed = 4 the value passed is
                // updateChangedFlags(5).
                TypingIndicatorDots.TypingIndicator(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            case 1:
                SwipeToReplyKt.SwipeToReplyContainer(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            case 2:
                LocationMessageContentKt.LocationMessageContent(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            case 3:
                PreviewContexts.configurePreviewContext(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            case 4:
                AppContentKt.DeviceBootstrapSyncOverlay(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            case 5:
                AppContentKt.MandatoryBadge(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            case 6:
                AppContentKt.LoadingContent(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            case 7:
                AppContentKt.EmptyContent(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            case 8:
                SplashNavHost.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            case 9:
                ProfilePage.ApiLoadingOverlay(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            case 10:
                LoginHint.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            case 11:
                LoginPageKt.LoginBackground(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            case 12:
                SettingsPageKt.logoutLoadingOverlay(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            case 13:
                SettingsPageKt.helpItems(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            case 14:
                SplashScreenContent.SplashScreen(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            case 15:
                SplashScreenContent.SplashBackground(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            case 16:
                io.sentry.config.a_2.d(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            case 17:
                AppHelpers.applyTransparentStatusBar(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            case 18:
                CommonUtils.VideoCallTransparentStatusBar(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            case 19:
                ModifierLambdaComposables.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            case 20:
                LoginButton.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            case 21:
                ManageChatListsPageKt.manageFoldersHeader(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            case 22:
                ScreenComposables.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            case 23:
                ComponentDialogsKt.FullscreenImageOrientation(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            // Any index above 23 or below 0 lands here, so an out-of-range index still calls
            // InstallSwipeBackNavSync rather than failing.
            default:
                SwipeBackBackgroundKtKt.InstallSwipeBackNavSync(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
