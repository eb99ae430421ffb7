/*
 * Renders the welcome page as a navigation destination's content. Each time it runs, it reads the
 * navigator from ComposeProviders, remembers a NavActions action built from that navigator, and
 * passes the action to WelcomePage. One shared instance serves every call because the class holds
 * no fields.
 */
package app.chat.navigation;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.compose.providers.ComposeProviders;
import app.navigation.NavActions;
import app.navigation2.ActionCallbacks;
import app.zalvilia.PathDrawing;
import app.ui.WelcomePageKt;

public final class SplashNavContent implements kotlin.jvm.functions.Function4 {
    public static final SplashNavContent INSTANCE = new SplashNavContent();

    @Override
    public Object invoke(Object scope, Object entry, Object composerArg, Object changedArg) {
        int intValue = PathDrawing.checkedIntValue((Number) changedArg, (AnimatedVisibilityScope) scope, "$this$verticalAnimatedComposable", (androidx.navigation.NavBackStackEntry) entry, "it");
        Composer composer = (Composer) composerArg;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1865829955, intValue, -1, "view.navigation.ComposableSingletons$SplashNavGraphKt.lambda$1865829955.<anonymous> (SplashNavGraph.kt:18)");
        }
        ActionCallbacks navigator = ComposeProviders.getComposeNavigator(composer);
        composer.startReplaceGroup(5004770);
        // changedInstance compares by reference, so a new action is built only when a different
        // navigator object arrives or nothing is cached yet. ChatNavContent uses changed instead.
        boolean changedInstance = composer.changedInstance(navigator);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new NavActions(navigator, 5);
            composer.updateRememberedValue(rememberedValue);
        }
        // The cast requires NavActions to implement Function0; otherwise it throws
        // ClassCastException.
        kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) rememberedValue;
        composer.endReplaceGroup();
        // WelcomePage gets the cached action first, null second and 0 as its flags.
        WelcomePageKt.WelcomePage(action, null, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
