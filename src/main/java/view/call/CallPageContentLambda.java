/*
 * Re-runs CallPageKt.CallPageContent with the exact values it captured. invoke takes the Composer,
 * ignores its second argument and calls the composable again with the saved arguments and adjusted
 * change flags. It returns Unit, so it fits wherever a (Composer, Int) to Unit callback is
 * expected.
 */
package view.call;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dataModel.CallAudioOutput;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CallPageContentLambda implements Function2 {
    public final boolean $isVideoCall;
    public final boolean $isMuted;
    public final CallAudioOutput $audioOutput;
    public final boolean $isSpeakerOn;
    public final Function0 $onAccept;
    public final Function0 $onToggleSpeaker;
    public final Function0 $onToggleMute;
    public final kotlin.jvm.functions.Function1 $onSelectOutput;
    public final Function0 $onSwitchCamera;
    public final Function0 $onEnd;
    public final Modifier $modifier;
    /**
     * Change flags from the first call; bit 0 is ORed in before each re-run.
     */
    public final int $changed;
    /**
     * Second word of change flags, passed through updateChangedFlags without the extra bit.
     */
    public final int $changed1;

    public CallPageContentLambda(boolean z, boolean z2, CallAudioOutput callAudioOutput, boolean z3, Function0 function0, Function0 function02, Function0 function03, kotlin.jvm.functions.Function1 callback, Function0 function04, Function0 function05, Modifier modifier, int i, int i2) {
        this.$isVideoCall = z;
        this.$isMuted = z2;
        this.$audioOutput = callAudioOutput;
        this.$isSpeakerOn = z3;
        this.$onAccept = function0;
        this.$onToggleSpeaker = function02;
        this.$onToggleMute = function03;
        this.$onSelectOutput = callback;
        this.$onSwitchCamera = function04;
        this.$onEnd = function05;
        this.$modifier = modifier;
        this.$changed = i;
        this.$changed1 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        boolean z = this.$isVideoCall;
        boolean z2 = this.$isMuted;
        CallAudioOutput callAudioOutput = this.$audioOutput;
        boolean z3 = this.$isSpeakerOn;
        Function0 function0 = this.$onAccept;
        Function0 function02 = this.$onToggleSpeaker;
        Function0 function03 = this.$onToggleMute;
        kotlin.jvm.functions.Function1 callback = this.$onSelectOutput;
        Function0 function04 = this.$onSwitchCamera;
        Function0 function05 = this.$onEnd;
        Modifier modifier = this.$modifier;
        // ORing 1 into $changed sets the force bit so the re-run recomposes rather than skips, and
        // both words then go through updateChangedFlags. Example: a $changed of 0 becomes 1 before
        // that adjustment.
        CallPageKt.CallPageContent(z, z2, callAudioOutput, z3, function0, function02, function03, callback, function04, function05, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$changed1));
        return Unit.INSTANCE;
    }
}
