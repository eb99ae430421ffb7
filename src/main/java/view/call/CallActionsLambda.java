/*
 * Replays a call actions row when its recompose scope restarts, using the state, seven callbacks
 * and changed mask captured at construction. Variant 0 calls CallPageKt.CallActionsRow and any
 * other variant calls CallPageKt.VideoCallActionsRow. Both take the same arguments in the same
 * order, so only the target differs. Unlike CallContentLambda, this class captures no flip
 * callback.
 */
package view.call;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart lambda that recomposes the call actions row (variant 0) or the video call actions row (any other variant). */
public final class CallActionsLambda implements Function2 {
    /**
     * Fixed at construction; only 0 is distinguished, and every other value means the video row.
     */
    public final int $variant;
    public final int $flags;
    public final Function0 $onCamera;
    public final Function0 $onEnd;
    public final Function0 $onHangUp;
    public final Function1 $onLabel;
    public final Function0 $onMute;
    public final Function0 $onSpeaker;
    public final Function0 $onVideo;
    public final CallUiState $state;

    public CallActionsLambda(CallUiState state, Function0 onEnd, Function0 onMute, Function0 onSpeaker, Function0 onVideo, Function1 onLabel, Function0 onHangUp, Function0 onCamera, int flags, int variant) {
        this.$variant = variant;
        this.$state = state;
        this.$onEnd = onEnd;
        this.$onMute = onMute;
        this.$onSpeaker = onSpeaker;
        this.$onVideo = onVideo;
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
                // The Integer passed to invoke is unboxed but ignored. The stored flags, with the
                // lowest bit forced on, are what reach the row, so it recomposes even if its
                // captured arguments are unchanged.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
                CallPageKt.CallActionsRow(this.$state, this.$onEnd, this.$onMute, this.$onSpeaker, this.$onVideo, this.$onLabel, this.$onHangUp, this.$onCamera, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
                // Same argument list as case 0; any new target must accept exactly this parameter
                // order.
                CallPageKt.VideoCallActionsRow(this.$state, this.$onEnd, this.$onMute, this.$onSpeaker, this.$onVideo, this.$onLabel, this.$onHangUp, this.$onCamera, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
