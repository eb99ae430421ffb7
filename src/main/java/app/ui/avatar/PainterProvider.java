/*
 * Supplies the stored ColorPainter to Compose, wrapped in a replace group so the call is tracked
 * in the composition. The two variants return the same painter and differ only in group key and
 * trace label. Variant 0 uses one key, and any other value uses the second.
 */
package app.ui.avatar;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.ColorPainter;

public final class PainterProvider implements Function2 {
    public final int variant;
    public final ColorPainter painter;

    public PainterProvider(ColorPainter painter, int variant) {
        this.variant = variant;
        this.painter = painter;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Number number = (Number) changedArg;
                ColorPainter painter = this.painter;
                Composer composer = (Composer) composerArg;
                // The changed value is used only for the trace event; it never affects which
                // painter is returned.
                int changed = number.intValue();
                // Each startReplaceGroup must be matched by endReplaceGroup before returning, or
                // the composer's group nesting breaks.
                composer.startReplaceGroup(1596667733);
                // Trace start and end are both guarded by isTraceInProgress, so no tracing work
                // runs when tracing is off.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1596667733, changed, -1, "view.component.avatar.EntityAvatar.<anonymous>.<anonymous>.<anonymous> (EntityAvatar.kt:122)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                return painter;
            default:
                Number number2 = (Number) changedArg;
                ColorPainter painter2 = this.painter;
                Composer composer2 = (Composer) composerArg;
                int changed2 = number2.intValue();
                composer2.startReplaceGroup(-2064000554);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-2064000554, changed2, -1, "view.component.avatar.EntityAvatar.<anonymous>.<anonymous>.<anonymous> (EntityAvatar.kt:123)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer2.endReplaceGroup();
                return painter2;
        }
    }
}
