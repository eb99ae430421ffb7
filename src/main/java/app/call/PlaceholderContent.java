/*
 * A composable image-slot lambda that returns the stored painter on every call. index 0 to 8, plus
 * a default for any other value, selects one of ten branches. The branches differ only in their
 * replace-group key and trace label. Each one opens a replace group, may bracket an empty trace
 * event, closes the group and returns the same painter.
 */
package app.call;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;

/**
 * Supplies the same painter to several avatar and placeholder image slots.
 */
public final class PlaceholderContent implements kotlin.jvm.functions.Function2 {
    /**
     * Picks the replace-group key and trace label; negative values and values above 8 fall through
     * to the default branch.
     */
    public final int index;
    /**
     * Every branch returns this instance as is, so all slots that share one PlaceholderContent
     * draw the same image.
     */
    public final Painter painter;

    public PlaceholderContent(Painter painter, int index) {
        this.index = index;
        this.painter = painter;
    }

    /**
     * Returns the painter instead of Unit, so the caller uses the result as the slot's image;
     * flags serves only as the trace's changed argument.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (index) {
            case 0: {
                int changed = ((Number) flags).intValue();
                ((Composer) composer).startReplaceGroup(446618093);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(446618093, changed, -1,
                            "view.call.CallPortraitImage.<anonymous>.<anonymous>.<anonymous> (CallPage.kt:246)");
                }
                // Nothing is composed between the trace start and end, so the event marks an empty
                // span around the painter lookup.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ((Composer) composer).endReplaceGroup();
                return painter;
            }
            // Same steps as branch 0, with its own group key and trace label taken from the same
            // portrait image.
            case 1: {
                int changed = ((Number) flags).intValue();
                ((Composer) composer).startReplaceGroup(-2137070836);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-2137070836, changed, -1,
                            "view.call.CallPortraitImage.<anonymous>.<anonymous>.<anonymous> (CallPage.kt:247)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ((Composer) composer).endReplaceGroup();
                return painter;
            }
            // Same steps again, with a key and label belonging to the peer video-off placeholder.
            case 2: {
                int changed = ((Number) flags).intValue();
                ((Composer) composer).startReplaceGroup(1897812274);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1897812274, changed, -1,
                            "view.call.PeerVideoOffPlaceholder.<anonymous>.<anonymous>.<anonymous> (CallPage.kt:849)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ((Composer) composer).endReplaceGroup();
                return painter;
            }
            // The second placeholder slot of that same placeholder, with a distinct group key.
            case 3: {
                int changed = ((Number) flags).intValue();
                ((Composer) composer).startReplaceGroup(1763229585);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1763229585, changed, -1,
                            "view.call.PeerVideoOffPlaceholder.<anonymous>.<anonymous>.<anonymous> (CallPage.kt:850)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ((Composer) composer).endReplaceGroup();
                return painter;
            }
            // Same steps, with a key and label taken from the picture-in-picture video-off avatar.
            case 4: {
                int changed = ((Number) flags).intValue();
                ((Composer) composer).startReplaceGroup(-1344064804);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1344064804, changed, -1,
                            "view.call.PipVideoOffAvatar.<anonymous>.<anonymous>.<anonymous> (CallPage.kt:896)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ((Composer) composer).endReplaceGroup();
                return painter;
            }
            // The second slot of that avatar; only the group key and label differ from branch 4.
            case 5: {
                int changed = ((Number) flags).intValue();
                ((Composer) composer).startReplaceGroup(1910610653);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1910610653, changed, -1,
                            "view.call.PipVideoOffAvatar.<anonymous>.<anonymous>.<anonymous> (CallPage.kt:897)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ((Composer) composer).endReplaceGroup();
                return painter;
            }
            // Same steps, labelled for the caller avatar of the incoming-call card.
            case 6: {
                int changed = ((Number) flags).intValue();
                ((Composer) composer).startReplaceGroup(1235329929);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1235329929, changed, -1,
                            "view.incomingCall.CallerAvatar.<anonymous>.<anonymous> (IncomingCallCard.kt:175)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ((Composer) composer).endReplaceGroup();
                return painter;
            }
            // The second caller-avatar slot of that card, with its own group key.
            case 7: {
                int changed = ((Number) flags).intValue();
                ((Composer) composer).startReplaceGroup(820003112);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(820003112, changed, -1,
                            "view.incomingCall.CallerAvatar.<anonymous>.<anonymous> (IncomingCallCard.kt:176)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ((Composer) composer).endReplaceGroup();
                return painter;
            }
            // Same steps, labelled for the fullscreen incoming-call caller avatar.
            case 8: {
                int changed = ((Number) flags).intValue();
                ((Composer) composer).startReplaceGroup(841155826);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(841155826, changed, -1,
                            "view.incomingCall.FullscreenCallerAvatar.<anonymous>.<anonymous> (IncomingCallFullscreenContent.kt:184)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ((Composer) composer).endReplaceGroup();
                return painter;
            }
            // Handles every index not matched above, so an unexpected index still returns the
            // painter under the second fullscreen-avatar key.
            default: {
                int changed = ((Number) flags).intValue();
                ((Composer) composer).startReplaceGroup(2126218355);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2126218355, changed, -1,
                            "view.incomingCall.FullscreenCallerAvatar.<anonymous>.<anonymous> (IncomingCallFullscreenContent.kt:185)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ((Composer) composer).endReplaceGroup();
                return painter;
            }
        }
    }
}
