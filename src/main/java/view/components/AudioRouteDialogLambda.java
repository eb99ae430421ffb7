/*
 * Stores the arguments of a CallAudioOutputAnchor call, including a modifier and a composable
 * lambda, and replays that call with them whenever invoke receives a composer, returning Unit.
 */
package view.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import dataModel.CallAudioOutput;

import kotlin.Unit;

public final class AudioRouteDialogLambda implements kotlin.jvm.functions.Function2 {
    public final CallAudioOutput audioOutput;
    public final boolean showMenu;
    public final boolean enabled;
    public final boolean expanded;
    public final kotlin.jvm.functions.Function1 onDismiss;
    public final kotlin.jvm.functions.Function0 content;
    /**
     * Typed as Modifier.Companion, so only the companion modifier itself can be stored here.
     */
    public final Modifier.Companion modifier;
    public final ComposableLambda lambda;
    public final int changedFlags;

    public AudioRouteDialogLambda(CallAudioOutput audioOutput, boolean showMenu, boolean enabled, boolean expanded, kotlin.jvm.functions.Function1 onDismiss ,kotlin.jvm.functions.Function0 content, Modifier.Companion modifier, ComposableLambda lambda, int changedFlags) {
        this.audioOutput = audioOutput;
        this.showMenu = showMenu;
        this.enabled = enabled;
        this.expanded = expanded;
        this.onDismiss = onDismiss;
        this.content = content;
        this.modifier = modifier;
        this.lambda = lambda;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object flag) {
        // Only the cast on the flag matters: its value is dropped, and a non-Integer throws
        // ClassCastException.
        Composer composer = (Composer) composerArg;
        ((Integer)flag).intValue();
        int cp = changedFlags;
        // changedFlags of 0 becomes 1 before updateChangedFlags, and the adjusted value is the
        // last argument of the replayed call.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags((cp | 1));
        // Fields go out in constructor order, with the composer inserted just before the flags.
        CallAudioRouteDialog.CallAudioOutputAnchor(audioOutput, showMenu, enabled, expanded, onDismiss, content, modifier, lambda, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
