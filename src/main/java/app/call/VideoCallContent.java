package app.call;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class VideoCallContent implements kotlin.jvm.functions.Function2 {
    /**
     * Chooses the placeholder: 0 for the full peer placeholder, 1 for the caller's
     * picture-in-picture avatar, and anything else for the local-user variant.
     */
    public final int index;
    public final CallState state;

    public VideoCallContent(CallState state, int index) {
        this.index = index;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (index) {
            case 0: {
                int changed = ((Number) flags).intValue();
                // When the low two changed bits equal 2 and the composer is skipping, the group is
                // skipped and the previous output stays.
                if ((3 & changed) == 2 && ((Composer) composer).getSkipping()) {
                    ((Composer) composer).skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(601632082, changed, -1,
                                "view.call.VideoCall.<anonymous>.<anonymous> (CallPage.kt:694)");
                    }
                    // Reads callerAvatar and callerName from the stored state at each composition
                    // that is not skipped.
                    CallPageKt.PeerVideoOffPlaceholder(
                            state.callerAvatar,
                            state.callerName,
                            (Composer) composer, 0
                    );
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                int changed = ((Number) flags).intValue();
                if ((3 & changed) == 2 && ((Composer) composer).getSkipping()) {
                    ((Composer) composer).skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(174362353, changed, -1,
                                "view.call.VideoCall.<anonymous>.<anonymous> (CallPage.kt:704)");
                    }
                    // Draws the caller's avatar in the small picture-in-picture frame.
                    CallPageKt.PipVideoOffAvatar(
                            state.callerAvatar, (Composer) composer, 0
                    );
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int value = ((Number) flags).intValue();
                if ((value & 3) == 2 && ((Composer) composer).getSkipping()) {
                    ((Composer) composer).skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-252907376, value, -1,
                                "view.call.VideoCall.<anonymous>.<anonymous> (CallPage.kt:711)");
                    }
                    // The default branch passes state.localUserId, where branch 1 passes the
                    // caller's avatar.
                    CallPageKt.PipVideoOffAvatar(
                            state.localUserId, (Composer) composer, 0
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
