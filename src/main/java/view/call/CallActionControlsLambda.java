/*
 * Supplies the speaker toggle as composable content for the call and video call action controls.
 * Called with the composer and a changed mask, it skips its group when nothing changed. Otherwise
 * it works out whether the speaker is on from the current audio route and calls
 * CallPageKt.SpeakerToggle with the stored click callback and long value. The two variants differ
 * only in size handling and trace label: the plain controls let SpeakerToggle use its default
 * size, while the video controls pass CallPageKt.buttonSize.
 */
package view.call;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import dataModel.CallAudioOutput;
import dataModel.CallAudioRoute;

/** Speaker toggle content of the call action controls (variant 0) and of the video call action controls (other variants). */
public final class CallActionControlsLambda implements Function2 {
    public final int $variant;
    public final CallAudioOutput $audioOutput;
    /**
     * Despite the name, this is the click callback handed to SpeakerToggle.
     */
    public final Function0 $state;
    public final long $output;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$variant) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // When the low two bits equal 2 and the composer is skipping, the content has no
                // new input, so the whole group is skipped and the toggle keeps its last output.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1491388169, intValue, -1, "view.call.CallActionControls.<anonymous>.<anonymous>.<anonymous> (CallPage.kt:1338)");
                    }
                    // Only the SPEAKER route counts as on; any other route value shows the toggle
                    // as off.
                    boolean speakerOn = this.$audioOutput.getRoute() == CallAudioRoute.SPEAKER;
                    long output = this.$output;
                    // The trailing 12 is a default mask with bits 2 and 3 set, matching the null
                    // modifier and the 0.0f size, so SpeakerToggle uses its own defaults for both.
                    CallPageKt.SpeakerToggle(speakerOn, this.$state, null, 0.0f, output, composer, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1021503609, intValue, -1, "view.call.VideoCallActionControls.<anonymous>.<anonymous> (CallPage.kt:1053)");
                    }
                    boolean speakerOn = this.$audioOutput.getRoute() == CallAudioRoute.SPEAKER;
                    // Read from CallPageKt.buttonSize each time this content composes.
                    float buttonSize = CallPageKt.buttonSize;
                    long output = this.$output;
                    // Here the default mask is 4, bit 2 only, so just the modifier falls back to
                    // its default and the given size is used. The changed mask 3072 sets bits 10
                    // and 11, the slot for that fourth argument.
                    CallPageKt.SpeakerToggle(speakerOn, this.$state, null, buttonSize, output, composer, 3072, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

    public CallActionControlsLambda(CallAudioOutput audioOutput, Function0 state, long output, int variant) {
        this.$variant = variant;
        this.$audioOutput = audioOutput;
        this.$state = state;
        this.$output = output;
    }
}
