/*
 * Supplies a captured Painter to Compose code. invoke takes a Composer and an int of change flags,
 * opens a replace group, and emits trace start and end markers when a trace is recording. It then
 * closes the group and returns the painter. The variant fixed at construction picks only the group
 * key and the trace label, and every branch returns the same painter without drawing anything. The
 * flags int is only forwarded to tracing, so the result never depends on it.
 */
package view.call;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.jvm.functions.Function2;

public final class PainterLambda implements Function2 {
    /**
     * Chooses the branch in invoke: 0 through 4 select their own case, and any other value, such
     * as 5 or -1, falls to the default branch.
     */
    public final int variant;
    /**
     * Returned unchanged by every branch and not read otherwise; a null here comes back as null.
     */
    public final Painter painter;

    public PainterLambda(Painter painter, int variant) {
        this.variant = variant;
        this.painter = painter;
    }

    /**
     * Casts composerArg to Composer and changedArg to Number, so arguments of other types throw
     * ClassCastException before any group is opened. Example: variant 2 opens group 1897812274,
     * traces under the PeerVideoOffPlaceholder label when tracing, closes the group and returns
     * painter.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Every branch pairs this start with endReplaceGroup before returning; returning
                // between the two would leave the composer's group stack unbalanced.
                composer.startReplaceGroup(446618093);
                // The trace calls only record timing, and the returned painter is the same whether
                // tracing is on or off.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(446618093, changed, -1, "view.call.CallPortraitImage.<anonymous>.<anonymous>.<anonymous> (CallPage.kt:271)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                return this.painter;
            case 1:
                Composer composer2 = (Composer) composerArg;
                int changed2 = ((Number) changedArg).intValue();
                composer2.startReplaceGroup(-2137070836);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-2137070836, changed2, -1, "view.call.CallPortraitImage.<anonymous>.<anonymous>.<anonymous> (CallPage.kt:272)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer2.endReplaceGroup();
                return this.painter;
            case 2:
                Composer composer3 = (Composer) composerArg;
                int changed3 = ((Number) changedArg).intValue();
                composer3.startReplaceGroup(1897812274);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1897812274, changed3, -1, "view.call.PeerVideoOffPlaceholder.<anonymous>.<anonymous>.<anonymous> (CallPage.kt:886)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer3.endReplaceGroup();
                return this.painter;
            case 3:
                Composer composer4 = (Composer) composerArg;
                int changed4 = ((Number) changedArg).intValue();
                composer4.startReplaceGroup(1763229585);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1763229585, changed4, -1, "view.call.PeerVideoOffPlaceholder.<anonymous>.<anonymous>.<anonymous> (CallPage.kt:887)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer4.endReplaceGroup();
                return this.painter;
            case 4:
                Composer composer5 = (Composer) composerArg;
                int changed5 = ((Number) changedArg).intValue();
                composer5.startReplaceGroup(-1344064804);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1344064804, changed5, -1, "view.call.PipVideoOffAvatar.<anonymous>.<anonymous>.<anonymous> (CallPage.kt:933)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer5.endReplaceGroup();
                return this.painter;
            // Reached for any variant outside 0 to 4, all of which trace under the
            // PipVideoOffAvatar label.
            default:
                Composer composer6 = (Composer) composerArg;
                int changed6 = ((Number) changedArg).intValue();
                composer6.startReplaceGroup(1910610653);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1910610653, changed6, -1, "view.call.PipVideoOffAvatar.<anonymous>.<anonymous>.<anonymous> (CallPage.kt:934)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer6.endReplaceGroup();
                return this.painter;
        }
    }
}
