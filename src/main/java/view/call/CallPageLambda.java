/*
 * Renders call controls from a captured CallUiState. invoke is given a Composer and change flags
 * and skips when Compose allows it. Otherwise it passes the state's fields, together with the six
 * captured callbacks, to CallPageKt.CallControls. Variant 0 derives the video flag from callType,
 * while any other variant passes false for it and derives a different flag from the session
 * status. Both branches return Unit.
 */
package view.call;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import dataModel.CallAudioOutput;
import dataModel.CallSessionStatus;
import dataModel.CallType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CallPageLambda implements Function2 {
    /**
     * 0 selects the first branch; every other value selects the default branch.
     */
    public final int variant;
    public final CallUiState uiState;
    public final Function0 onAccept;
    public final Function0 onReject;
    /**
     * Forwarded as-is to CallControls in both branches alongside the Function0 callbacks; this
     * class never invokes any of them itself.
     */
    public final kotlin.jvm.functions.Function1 onSelectOutput;
    public final Function0 onMute;
    public final Function0 onCamera;
    public final Function0 onSpeaker;

    public CallPageLambda(CallUiState callUiState, Function0 function0, Function0 function02, kotlin.jvm.functions.Function1 callback, Function0 function03, Function0 function04, Function0 function05, int i) {
        this.variant = i;
        this.uiState = callUiState;
        this.onAccept = function0;
        this.onReject = function02;
        this.onSelectOutput = callback;
        this.onMute = function03;
        this.onCamera = function04;
        this.onSpeaker = function05;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Bits 0 and 1 of the flags equal to 2 mean nothing changed for this lambda. When
                // the composer is also skipping, the group is skipped, CallControls is not called
                // and the earlier output stays. Example: flags 6 has low bits 2 and skips, while
                // flags 7 has low bits 3 and recomposes.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1406738821, intValue, -1, "view.call.ConnectingCallPage.<anonymous> (CallPage.kt:617)");
                    }
                    CallUiState callUiState = this.uiState;
                    boolean z = callUiState.isMuted;
                    // True only for CallType.VIDEO; AUDIO gives false.
                    boolean z2 = callUiState.callType == CallType.VIDEO;
                    CallAudioOutput audioOutput = callUiState.audioOutput;
                    // In this branch the seventh argument is always null and the ninth always
                    // false, and the last two ints are passed to CallControls as fixed constants.
                    CallPageKt.CallControls(z, this.onAccept, this.onReject, this.onSelectOutput, this.onMute, this.onCamera, null, callUiState.contact, false, audioOutput, z2, callUiState.isSpeakerOn, this.onSpeaker, 0L, composer, 100663296, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2019718504, intValue2, -1, "view.call.VoiceCall.<anonymous> (CallPage.kt:1131)");
                    }
                    CallUiState callUiState2 = this.uiState;
                    boolean z3 = callUiState2.isMuted;
                    CallSessionStatus callSessionStatus = CallSessionStatus.CONNECTED;
                    CallSessionStatus callSessionStatus2 = callUiState2.status;
                    // True for CONNECTED or DISCONNECTED and false for any other status, such as
                    // RINGING or CONNECTING. It fills the ninth position, which the first branch
                    // fixes to false.
                    boolean z4 = callSessionStatus2 == callSessionStatus || callSessionStatus2 == CallSessionStatus.DISCONNECTED;
                    CallAudioOutput audioOutput2 = callUiState2.audioOutput;
                    // Here the video flag is always false, and the trailing int pair is 0 and 6
                    // rather than the first branch's values.
                    CallPageKt.CallControls(z3, this.onAccept, this.onReject, this.onSelectOutput, this.onMute, this.onCamera, null, callUiState2.contact, z4, audioOutput2, false, callUiState2.isSpeakerOn, this.onSpeaker, 0L, composer2, 0, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
