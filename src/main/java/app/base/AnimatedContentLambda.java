/*
 * Renders a navigation destination's content lambda with its AnimatedVisibilityScope and
 * back-stack entry, in one of three ways chosen by variant. Variant 1 wraps a freshly remembered
 * variant-0 instance in SwipeBackCapturable for the entry, and variant 0 then calls the content
 * directly. The default variant also calls the content directly but traces under its own key.
 * Every branch skips its body when the composer reports nothing to redo.
 */
package app.base;

import kotlin.Unit;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

import androidx.navigation.NavBackStackEntry;

import view.component.SwipeBackBackgroundKtKt;

public final class AnimatedContentLambda implements Function2 {
    public final ComposableLambda action;
    public final NavBackStackEntry callback;
    public final AnimatedVisibilityScope component;
    /**
     * Selects the branch in invoke: 0 and every value other than 1 call the content directly,
     * while 1 adds the swipe-back capture layer.
     */
    public final int onCallback;

    public AnimatedContentLambda(ComposableLambda composableLambda, AnimatedVisibilityScope animatedVisibilityScope, NavBackStackEntry navBackStackEntry, int i) {
        this.onCallback = i;
        this.action = composableLambda;
        this.component = animatedVisibilityScope;
        this.callback = navBackStackEntry;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.onCallback) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Number) obj2).intValue();
                // The body is skipped only when the low two bits of the flags equal 2 and the
                // composer is skipping; for example flags 2 while skipping jump to skipToGroupEnd,
                // while 3 (force bit set) or 0 always run the body.
                if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
                    // Trace start and end are issued only while tracing is active, in matching
                    // pairs around the body.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-34824774, iIntValue, -1, "base.keepBelowTransparentStatusBarContent.<anonymous>.<anonymous>.<anonymous> (CustomComposable.kt:76)");
                    }
                    // Passing 0 as the flags leaves the content to compare its scope and entry
                    // itself.
                    this.action.invoke(this.component, this.callback, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Number) obj2).intValue();
                if ((iIntValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(949871655, iIntValue2, -1, "base.keepBelowTransparentStatusBarContent.<anonymous>.<anonymous> (CustomComposable.kt:75)");
                    }
                    // rememberComposableLambda keeps one inner lambda at this position across
                    // recompositions; its key equals the trace key of variant 0, the branch that
                    // inner instance runs.
                    SwipeBackBackgroundKtKt.SwipeBackCapturable(this.callback, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-34824774, true, new AnimatedContentLambda(this.action, this.component, this.callback, 0), composer2, 54), composer2, 384, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
                break;
            default:
                Composer composer3 = (Composer) obj;
                int iIntValue3 = ((Number) obj2).intValue();
                if ((iIntValue3 & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(416305676, iIntValue3, -1, "base.verticalAnimatedComposable.<anonymous>.<anonymous> (CustomComposable.kt:107)");
                    }
                    this.action.invoke(this.component, this.callback, composer3, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                } else {
                    composer3.skipToGroupEnd();
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Always builds variant 1, with the entry as first parameter; this overload is the one that
     * yields the swipe-back layer.
     */
    public AnimatedContentLambda(NavBackStackEntry navBackStackEntry, ComposableLambda composableLambda, AnimatedVisibilityScope animatedVisibilityScope) {
        this.onCallback = 1;
        this.callback = navBackStackEntry;
        this.action = composableLambda;
        this.component = animatedVisibilityScope;
    }
}
