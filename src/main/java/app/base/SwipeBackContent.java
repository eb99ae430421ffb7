/*
 * Builds a swipe-back screen in three nested layers chosen by variant. The outermost layer (any
 * variant other than 0 or 1) gets the compose navigator, remembers a back action for it and hands
 * a variant-1 instance to SwipeBackContainerKt.SwipeBackContent. Variant 1 wraps a variant-0
 * instance in SwipeBackCapturable for the entry, and variant 0 finally calls the Function4 content
 * with scope and entry. Each layer skips its body when the composer reports nothing to redo.
 */
package app.base;

import kotlin.Unit;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import app.providers2.ComposeProviders;

import androidx.navigation.NavHostController;
import androidx.navigation.NavBackStackEntry;

import view.component.SwipeBackBackgroundKtKt;
import view.component.SwipeBackContainerKt;

public final class SwipeBackContent implements Function2 {
    public final NavBackStackEntry entry;
    public final Function4 content;
    public final AnimatedVisibilityScope scope;
    public final int variant;

    /**
     * This overload always yields the innermost layer, variant 0.
     */
    public SwipeBackContent(Function4 function4, AnimatedVisibilityScope animatedVisibilityScope, NavBackStackEntry navBackStackEntry) {
        this.variant = 0;
        this.content = function4;
        this.scope = animatedVisibilityScope;
        this.entry = navBackStackEntry;
    }

    /**
     * Nested layers are created through this overload, each handed the same entry, content and
     * scope.
     */
    public SwipeBackContent(NavBackStackEntry navBackStackEntry, Function4 function4, AnimatedVisibilityScope animatedVisibilityScope, int i) {
        this.variant = i;
        this.entry = navBackStackEntry;
        this.content = function4;
        this.scope = animatedVisibilityScope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        switch (i) {
            case 0:
                if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1904622189, iIntValue, -1, "base.swipeBackContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CustomComposable.kt:183)");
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
                if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1393566362, iIntValue, -1, "base.swipeBackContent.<anonymous>.<anonymous>.<anonymous> (CustomComposable.kt:182)");
                    }
                    // Remembered under key 1904622189, the key variant 0 traces with, so the inner
                    // layer keeps one lambda instance across recompositions.
                    SwipeBackBackgroundKtKt.SwipeBackCapturable(this.entry, null, ComposableLambdaKt.rememberComposableLambda(1904622189, true, new SwipeBackContent(this.entry, this.content, this.scope, 0), composer, 54), composer, 384);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            default:
                // Same skip test as the other branches, written inverted: low bits equal to 2 plus
                // a skipping composer leave the group untouched.
                if ((iIntValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-826690267, iIntValue, -1, "base.swipeBackContent.<anonymous>.<anonymous> (CustomComposable.kt:176)");
                    }
                    // This replace group encloses every call below and closes just before tracing
                    // ends; its start and end calls must stay balanced or the composer's group
                    // structure breaks.
                    composer.startReplaceGroup(-587228290);
                    NavHostController composeNavigator = ComposeProviders.getComposeNavigator(composer);
                    composer.startReplaceGroup(5004770);
                    // The back action is rebuilt only when the navigator instance changes or
                    // nothing has been stored yet, so a stable navigator keeps one action object
                    // across recompositions.
                    boolean zChanged = composer.changedInstance(composeNavigator);
                    Object objRememberedValue = composer.rememberedValue();
                    if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                        objRememberedValue = new NavigationAction(composeNavigator, 0);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    Function0 backAction = (Function0) objRememberedValue;
                    // Closes the inner replace group opened around the remember block, before the
                    // container call that uses the action.
                    composer.endReplaceGroup();
                    SwipeBackContainerKt.SwipeBackContent(backAction, null, ComposableLambdaKt.rememberComposableLambda(1393566362, true, new SwipeBackContent(this.entry, this.content, this.scope, 1), composer, 54), composer, 3078);
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
