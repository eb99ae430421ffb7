/*
 * Adapts a content lambda taking scope, entry, composer and flags into a navigation destination
 * body. Variant 0 places the content under keepBelowTransparentStatusBar, reaching it through
 * AnimatedContentLambda variant 1 and then variant 0, so a swipe-back capture layer sits in
 * between. Any other variant wraps the content in SwipeBackCapturable directly through
 * AnimatedContentLambda variant 2.
 */
package app.base;

import kotlin.Unit;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import app.zalvilia.PathDrawing;

import androidx.navigation.NavBackStackEntry;

import view.component.SwipeBackBackgroundKtKt;

public final class AnimatedVisibilityContent implements Function4 {
    public final int variant;
    public final ComposableLambda content;

    public AnimatedVisibilityContent(ComposableLambda content, int variant) {
        this.variant = variant;
        this.content = content;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        ComposableLambda content = this.content;
        switch (this.variant) {
            case 0:
                AnimatedVisibilityScope animatedVisibilityScope = (AnimatedVisibilityScope) scopeArg;
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                int changed = PathDrawing.INSTANCE.checkedIntValue((Number) changedArg, animatedVisibilityScope, "<this>", navBackStackEntry, "entry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1055473399, changed, -1, "base.keepBelowTransparentStatusBarContent.<anonymous> (CustomComposable.kt:74)");
                }
                // The inner lambda is remembered under the key AnimatedContentLambda variant 1
                // traces with, and keepBelowTransparentStatusBar receives fixed flags rather than
                // ones derived from this call.
                ScreenComposablesKt.KeepBelowTransparentStatusBar((Function2) ComposableLambdaKt.rememberComposableLambda(949871655, true, new AnimatedContentLambda(navBackStackEntry, content, animatedVisibilityScope), composer, 54), composer, 6);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                break;
            default:
                AnimatedVisibilityScope animatedVisibilityScope2 = (AnimatedVisibilityScope) scopeArg;
                NavBackStackEntry navBackStackEntry2 = (NavBackStackEntry) entryArg;
                Composer composer2 = (Composer) composerArg;
                int changed2 = PathDrawing.INSTANCE.checkedIntValue((Number) changedArg, animatedVisibilityScope2, "$this$composable", navBackStackEntry2, "entry");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(591676345, changed2, -1, "base.verticalAnimatedComposable.<anonymous> (CustomComposable.kt:106)");
                }
                // The entry's changed bits sit at positions 4 to 6 of changed2; shifting right
                // by 3 and masking with 14 moves them to positions 1 to 3, the slot of
                // SwipeBackCapturable's first argument, before 384 is OR-ed in. Example: 16 >> 3 =
                // 2, 2 & 14 = 2, 2 | 384 = 386.
                SwipeBackBackgroundKtKt.SwipeBackCapturable(navBackStackEntry2, null, (Function2) ComposableLambdaKt.rememberComposableLambda(416305676, true, new AnimatedContentLambda(content, animatedVisibilityScope2, navBackStackEntry2, 2), composer2, 54), composer2, ((changed2 >> 3) & 14) | 384, 2);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
