/*
 * Replays one of two call control composables when Compose restarts their recompose scope. The
 * constructor captures the state, the eight callbacks and the caller's changed mask, and invoke
 * repeats the same call with the composer it is handed. The variant picks the target, so one class
 * serves both CallPageKt.CallControls and CallPageKt.VideoCallControls with an identical argument
 * list.
 */
package view.call;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart lambda that recomposes the call controls (variant 0) or the video call controls (any other variant). */
public final class CallContentLambda implements Function2 {
    /**
     * Only 0 selects CallControls; every other value, not just 1, selects VideoCallControls.
     */
    public final int $variant;
    /**
     * Changed mask from the first call; each restart reuses it instead of the Integer that invoke
     * receives.
     */
    public final int $flags;
    public final Function0 $onCamera;
    public final Function0 $onEnd;
    public final Function0 $onFlip;
    public final Function0 $onHangUp;
    public final Function1 $onLabel;
    public final Function0 $onMute;
    public final Function0 $onSpeaker;
    public final Function0 $onVideo;
    public final CallUiState $state;

    public CallContentLambda(CallUiState state, Function0 onEnd, Function0 onMute, Function0 onSpeaker, Function0 onVideo, Function0 onFlip, Function1 onLabel, Function0 onHangUp, Function0 onCamera, int flags, int variant) {
        this.$variant = variant;
        this.$state = state;
        this.$onEnd = onEnd;
        this.$onMute = onMute;
        this.$onSpeaker = onSpeaker;
        this.$onVideo = onVideo;
        this.$onFlip = onFlip;
        this.$onLabel = onLabel;
        this.$onHangUp = onHangUp;
        this.$onCamera = onCamera;
        this.$flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Setting the lowest bit marks the call as forced, so the replayed composable does
                // not skip just because its captured arguments compare equal. updateChangedFlags
                // then adjusts the mask before it is passed on.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
                CallPageKt.CallControls(this.$state, this.$onEnd, this.$onMute, this.$onSpeaker, this.$onVideo, this.$onFlip, this.$onLabel, this.$onHangUp, this.$onCamera, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Any variant other than 0 lands here, with the same captured values in the same
            // order.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
                CallPageKt.VideoCallControls(this.$state, this.$onEnd, this.$onMute, this.$onSpeaker, this.$onVideo, this.$onFlip, this.$onLabel, this.$onHangUp, this.$onCamera, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
