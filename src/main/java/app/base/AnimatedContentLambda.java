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
    public final ComposableLambda content;
    public final NavBackStackEntry entry;
    public final AnimatedVisibilityScope scope;
    /**
     * Selects the branch in invoke: 0 and every value other than 1 call the content directly,
     * while 1 adds the swipe-back capture layer.
     */
    public final int variant;

    public AnimatedContentLambda(ComposableLambda content, AnimatedVisibilityScope scope, NavBackStackEntry entry, int variant) {
        this.variant = variant;
        this.content = content;
        this.scope = scope;
        this.entry = entry;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // The body is skipped only when the low two bits of the flags equal 2 and the
                // composer is skipping; for example flags 2 while skipping jump to skipToGroupEnd,
                // while 3 (force bit set) or 0 always run the body.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    // Trace start and end are issued only while tracing is active, in matching
                    // pairs around the body.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-34824774, changed, -1, "base.keepBelowTransparentStatusBarContent.<anonymous>.<anonymous>.<anonymous> (CustomComposable.kt:76)");
                    }
                    // Passing 0 as the flags leaves the content to compare its scope and entry
                    // itself.
                    this.content.invoke(this.scope, this.entry, composer, 0);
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
                Composer composer2 = (Composer) composerArg;
                int changed2 = ((Number) changedArg).intValue();
                if ((changed2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(949871655, changed2, -1, "base.keepBelowTransparentStatusBarContent.<anonymous>.<anonymous> (CustomComposable.kt:75)");
                    }
                    // rememberComposableLambda keeps one inner lambda at this position across
                    // recompositions; its key equals the trace key of variant 0, the branch that
                    // inner instance runs.
                    SwipeBackBackgroundKtKt.SwipeBackCapturable(this.entry, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-34824774, true, new AnimatedContentLambda(this.content, this.scope, this.entry, 0), composer2, 54), composer2, 384, 2);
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
                Composer composer3 = (Composer) composerArg;
                int changed3 = ((Number) changedArg).intValue();
                if ((changed3 & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(416305676, changed3, -1, "base.verticalAnimatedComposable.<anonymous>.<anonymous> (CustomComposable.kt:107)");
                    }
                    this.content.invoke(this.scope, this.entry, composer3, 0);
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
    public AnimatedContentLambda(NavBackStackEntry entry, ComposableLambda content, AnimatedVisibilityScope scope) {
        this.variant = 1;
        this.entry = entry;
        this.content = content;
        this.scope = scope;
    }
}
