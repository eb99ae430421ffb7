/*
 * Stores the full argument list of CallPageKt.CallActionControls so the control row can be
 * recomposed on its own. That list runs from the mute, video, speaker, end-call and switch-camera
 * callbacks to the call state flags, audio output and colour. invoke casts its first argument to
 * the Composer and passes everything back in the same order.
 */
package app.call;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import dataModel.CallAudioOutput;

public final class CallAudioOutputLambda implements Function2 {
    public final boolean enabled;
    public final Function0 onMuteClick;
    public final Function0 onVideoClick;
    /**
     * This handler is not called here; it is forwarded to CallActionControls as its fourth
     * argument.
     */
    public final l onAudioOutputChange;
    public final Function0 onSpeakerClick;
    public final Function0 onEndCallClick;
    public final Modifier.Companion modifier;
    public final boolean isVideoCall;
    public final boolean isMuted;
    public final CallAudioOutput audioOutput;
    public final boolean isRinging;
    public final boolean isConnecting;
    public final Function0 onSwitchCamera;
    public final long color;
    public final int changedFlags;
    public final int changedFlags1;

    public CallAudioOutputLambda(boolean z, Function0 function0, Function0 function02, l function1, Function0 function03, Function0 function04, Modifier.Companion companion, boolean z2, boolean z3, CallAudioOutput callAudioOutput, boolean z4, boolean z5, Function0 function05, long j, int i, int i2) {
        this.enabled = z;
        this.onMuteClick = function0;
        this.onVideoClick = function02;
        this.onAudioOutputChange = function1;
        this.onSpeakerClick = function03;
        this.onEndCallClick = function04;
        this.modifier = companion;
        this.isVideoCall = z2;
        this.isMuted = z3;
        this.audioOutput = callAudioOutput;
        this.isRinging = z4;
        this.isConnecting = z5;
        this.onSwitchCamera = function05;
        this.color = j;
        this.changedFlags = i;
        this.changedFlags1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Both masks go through updateChangedFlags here, unlike in AnimatedValueLambda, but only
        // the first gets bit 0 set to force the replayed call.
        CallPageKt.CallActionControls(this.enabled, this.onMuteClick, this.onVideoClick, this.onAudioOutputChange, this.onSpeakerClick, this.onEndCallClick, this.modifier, this.isVideoCall, this.isMuted, this.audioOutput, this.isRinging, this.isConnecting, this.onSwitchCamera, this.color, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1));
        return Unit.INSTANCE;
    }

}
