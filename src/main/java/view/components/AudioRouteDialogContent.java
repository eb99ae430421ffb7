/*
 * Captures the arguments of a CallAudioRouteMenu call so the composable can be run again later
 * with a composer; invoke replays the call with the saved values and returns Unit.
 */
package view.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dataModel.CallAudioOutput;

import kotlin.Unit;

public final class AudioRouteDialogContent implements kotlin.jvm.functions.Function2 {
    public final boolean expanded;
    public final CallAudioOutput audioOutput;
    public final boolean showMenu;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function1 onDismiss;
    public final kotlin.jvm.functions.Function0 content;
    public final int changedFlags;

    public AudioRouteDialogContent(boolean  expanded, CallAudioOutput audioOutput, boolean showMenu, boolean enabled, kotlin.jvm.functions.Function1 onDismiss, kotlin.jvm.functions.Function0 content, int changedFlags) {
        this.expanded = expanded;
        this.audioOutput = audioOutput;
        this.showMenu = showMenu;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object flag) {
        // The incoming int is only cast and then dropped, so a non-Integer argument throws
        // ClassCastException; the flags actually used are the ones captured at construction.
        Composer composer = (Composer) composerArg;
        ((Integer) flag).intValue();
        int cp = changedFlags;
        // Bit 0 is set before updateChangedFlags, so stored flags of 6 become 7.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags((cp | 1));
        CallAudioRouteDialog.CallAudioRouteMenu(expanded, audioOutput, showMenu, enabled, onDismiss, content, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
