/*
 * Renders the group chat page as the content of a navigation destination. On each run it turns the
 * changed-flags argument into an int and opens a trace section if tracing is active. It then
 * builds four navigation callbacks from the stored navigator, each remembered so it is rebuilt
 * only when the navigator changes. Finally it passes them, with the stored settings object, to
 * GroupChatPage and returns Unit.
 */
package app.chat.navigation;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.chat4.GroupChatPageKt;
import app.navigation.NavActions;
import app.navigation.NavGraphSetup;
import app.zalvilia.PathDrawing;

public final class ChatNavContent implements kotlin.jvm.functions.Function4 {
    public final NavGraphSetup navigator;
    public final NavActions settingsState;

    public ChatNavContent(NavGraphSetup navigator, NavActions settingsState) {
        this.navigator = navigator;
        this.settingsState = settingsState;
    }

    @Override
    public Object invoke(Object scope, Object entry, Object composerArg, Object changedArg) {
        // PathDrawing.checkedIntValue gets the changed flags together with the scope and
        // back-stack entry and their parameter names, and returns the flags as an int.
        int intValue = PathDrawing.checkedIntValue((Number) changedArg, (AnimatedVisibilityScope) scope, "$this$verticalAnimatedComposable", (androidx.navigation.NavBackStackEntry) entry, "backStackEntry");
        Composer composer = (Composer) composerArg;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1541142520, intValue, -1, "view.navigation.chatNavGraph.<anonymous>.<anonymous> (ChatNavGraph.kt:104)");
        }
        // Each replace group caches one callback by position in the composition, so these four
        // groups must always run in this order. The cached object is rebuilt when composer.changed
        // reports a different navigator, or when nothing is cached yet (the Empty sentinel).
        composer.startReplaceGroup(5004770);
        NavGraphSetup navGraphSetup = this.navigator;
        boolean changed = composer.changed(navGraphSetup);
        Object rememberedValue = composer.rememberedValue();
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            // Whatever its kind, LocationPickerAction navigates to LocationPickerDestination.
            rememberedValue = new LocationPickerAction(navGraphSetup, 1);
            composer.updateRememberedValue(rememberedValue);
        }
        kotlin.jvm.functions.Function0 onPickLocation = (kotlin.jvm.functions.Function0) rememberedValue;
        composer.endReplaceGroup();
        composer.startReplaceGroup(5004770);
        boolean changed2 = composer.changed(navGraphSetup);
        Object rememberedValue2 = composer.rememberedValue();
        if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            // This callback unboxes two Double arguments and navigates to a
            // LocationViewerDestination built from them.
            rememberedValue2 = new LocationViewerAction(navGraphSetup, 1);
            composer.updateRememberedValue(rememberedValue2);
        }
        kotlin.jvm.functions.Function2 onViewLocation = (kotlin.jvm.functions.Function2) rememberedValue2;
        composer.endReplaceGroup();
        composer.startReplaceGroup(5004770);
        boolean changed3 = composer.changed(navGraphSetup);
        Object rememberedValue3 = composer.rememberedValue();
        if (changed3 || rememberedValue3 == Composer.Companion.getEmpty()) {
            rememberedValue3 = new VideoPlayerRoute(navGraphSetup, 1);
            composer.updateRememberedValue(rememberedValue3);
        }
        // The cast needs VideoPlayerRoute to implement Function6; any other arity throws
        // ClassCastException here. The same holds for PhotoViewerRoute and Function7 below.
        kotlin.jvm.functions.Function6 onPlayVideo = (kotlin.jvm.functions.Function6) rememberedValue3;
        composer.endReplaceGroup();
        composer.startReplaceGroup(5004770);
        boolean changed4 = composer.changed(navGraphSetup);
        Object rememberedValue4 = composer.rememberedValue();
        if (changed4 || rememberedValue4 == Composer.Companion.getEmpty()) {
            rememberedValue4 = new PhotoViewerRoute(navGraphSetup, 1);
            composer.updateRememberedValue(rememberedValue4);
        }
        kotlin.jvm.functions.Function7 onViewPhoto = (kotlin.jvm.functions.Function7) rememberedValue4;
        composer.endReplaceGroup();
        // GroupChatPage gets null as its first argument, then the four cached callbacks, then the
        // settings object, and 0 as its final int.
        GroupChatPageKt.GroupChatPage(null, onPickLocation, onViewLocation, onPlayVideo, onViewPhoto, this.settingsState, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
