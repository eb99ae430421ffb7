/*
 * A composable content lambda that draws the call action controls from one CallState. kind picks
 * one of two layouts: 0 takes the first, and every other value takes the second. Both branches
 * follow the Compose skip check and then pass the stored callbacks and state fields to
 * CallPageKt.CallActionControls. They differ in which flags come from the state and which are
 * fixed, and in the two trailing integer arguments.
 */
package app.call;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import dataModel.CallAudioOutput;
import dataModel.CallSessionStatus;
import dataModel.CallType;

public final class CallPageContent implements kotlin.jvm.functions.Function2 {
    /**
     * Branch selector for invoke: 0 chooses the first layout, and any other value, negatives
     * included, chooses the second.
     */
    public final int kind;
    /**
     * The call state whose fields supply the audio, video, output and dialog flags passed to the
     * controls.
     */
    public final CallState state;
    public final kotlin.jvm.functions.Function0 onAnswer;
    public final kotlin.jvm.functions.Function0 onHangUp;
    public final kotlin.jvm.functions.Function1 onSwitchCamera;
    public final kotlin.jvm.functions.Function0 onSpeaker;
    public final kotlin.jvm.functions.Function0 onFlip;
    public final kotlin.jvm.functions.Function0 onEnd;

    /**
     * The callbacks are stored unchanged and never invoked here; invoke only forwards them to
     * CallActionControls.
     */
    public CallPageContent(CallState state, kotlin.jvm.functions.Function0 onAnswer, kotlin.jvm.functions.Function0 onHangUp, kotlin.jvm.functions.Function1 onSwitchCamera,
                    kotlin.jvm.functions.Function0 onSpeaker, kotlin.jvm.functions.Function0 onFlip, kotlin.jvm.functions.Function0 onEnd, int kind) {
        this.kind = kind;
        this.state = state;
        this.onAnswer = onAnswer;
        this.onHangUp = onHangUp;
        this.onSwitchCamera = onSwitchCamera;
        this.onSpeaker = onSpeaker;
        this.onFlip = onFlip;
        this.onEnd = onEnd;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (kind) {
            case 0: {
                final int changed = ((Number) flags).intValue();
                // This is the Compose skip check. When the low two bits of the changed flags equal
                // 2 and the composer is skipping, the whole group is skipped and the controls keep
                // their last output.
                if ((changed & 3) == 2 && ((Composer) composer).getSkipping()) {
                    ((Composer) composer).skipToGroupEnd();
                } else {
                    // A trace event is started only while a composition trace is running, and the
                    // matching check below ends it.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1406738821, changed, -1, "view.call.ConnectingCallPage.<anonymous> (CallPage.kt:591)");
                    }
                    final boolean isAudioEnabled = state.isAudioEnabled;
                    // This is true only for CallType.VIDEO, so an AUDIO call passes false as the
                    // video-call argument.
                    final boolean isVideoCall = state.callType == CallType.VIDEO;
                    final CallAudioOutput audioOutput = state.audioOutput;
                    // In this layout the connected argument is fixed to false, whatever the call
                    // status is.
                    CallPageKt.CallActionControls(
                            isAudioEnabled, onAnswer, onHangUp, onSwitchCamera, onSpeaker,
                            onFlip, null, state.isVideoEnabled, false, audioOutput,
                            isVideoCall, state.showAudioRouteDialog, onEnd, 0L,
                            ((Composer) composer), 100663296, 0
                    );
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                final int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && ((Composer) composer).getSkipping()) {
                    ((Composer) composer).skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2019718504, changed, -1, "view.call.VoiceCall.<anonymous> (CallPage.kt:1094)");
                    }
                    boolean isAudioEnabled = state.isAudioEnabled;
                    final CallSessionStatus callStatus = state.callStatus;

                    // A call counts as connected from CONNECTED onward, including after it reaches
                    // DISCONNECTED. For example, status DISCONNECTED gives true, and any status
                    // other than those two gives false.
                    boolean hasConnected = callStatus == CallSessionStatus.CONNECTED
                            || callStatus == CallSessionStatus.DISCONNECTED;

                    final CallAudioOutput audioOutput = state.audioOutput;
                    // Here the video-call argument is fixed to false, so this layout is always
                    // drawn as a non-video call whatever state.callType holds.
                    CallPageKt.CallActionControls(
                            isAudioEnabled, onAnswer, onHangUp, onSwitchCamera, onSpeaker,
                            onFlip, null, state.isVideoEnabled, hasConnected,
                            audioOutput, false, state.showAudioRouteDialog, onEnd,
                            0L, (Composer) composer, 0, 6
                    );
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
