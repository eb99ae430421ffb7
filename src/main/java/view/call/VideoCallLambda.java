/*
 * Fills three video slots from a captured CallUiState. invoke takes a Composer and change flags
 * and draws unless Compose can skip. Variant 0 passes mainVideo with mainVideoState to
 * MainVideoContent, variant 1 shows mainVideo in a VideoSurface, and any other variant shows
 * pipVideo. Both fields are final, so a different uiState needs a new instance.
 */
package view.call;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VideoCallLambda implements Function2 {
    /**
     * 0 and 1 pick their own branches; every other value shows pipVideo.
     */
    public final int variant;
    public final CallUiState uiState;

    public VideoCallLambda(CallUiState callUiState, int i) {
        this.variant = i;
        this.uiState = callUiState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Low flag bits equal to 2 plus a skipping composer mean no input changed, so the
                // group is skipped and the earlier video content stays.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(601632082, intValue, -1, "view.call.VideoCall.<anonymous>.<anonymous> (CallPage.kt:731)");
                    }
                    CallUiState callUiState = this.uiState;
                    // Passes 0 as the change flags, so MainVideoContent is told nothing about
                    // whether its arguments changed and has to compare them itself.
                    CallPageKt.MainVideoContent(callUiState.mainVideo, callUiState.mainVideoState, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(174362353, intValue2, -1, "view.call.VideoCall.<anonymous>.<anonymous> (CallPage.kt:741)");
                    }
                    // VideoSurface takes the composer and flags before the video argument, the
                    // reverse of MainVideoContent's order.
                    CallPageKt.VideoSurface(composer2, 0, this.uiState.mainVideo);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-252907376, intValue3, -1, "view.call.VideoCall.<anonymous>.<anonymous> (CallPage.kt:748)");
                    }
                    // Same surface call as variant 1 but with pipVideo, passed through without any
                    // null check.
                    CallPageKt.VideoSurface(composer3, 0, this.uiState.pipVideo);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
