/*
 * Draws one 20 dp forward icon with no content description, using a painter that PainterResources
 * resolves from LazyFactory.forwardIcon. The single shared INSTANCE holds no fields, so every
 * caller can reuse it. When the low changed bits and the composer's skipping state allow it,
 * nothing is drawn and the composer jumps to the end of the current group.
 */
package view.component.messageViews;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.ui.text.PainterResources;
import app.lazy.LazyFactory;

public final class ForwardIconSingleton implements kotlin.jvm.functions.Function2 {
    public static final ForwardIconSingleton INSTANCE = new ForwardIconSingleton();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Worked example: changed 6 gives 6 & 3 = 2, so drawing is skipped while the composer is
        // skipping. Changed 0 or 7 gives 0 or 3, so the icon is always drawn.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace events are only emitted while a trace is in progress, so the matching end call
            // below is guarded by the same check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2006813983, changed, -1, "view.component.messageViews.ComposableSingletons$PhotoViewerPageKt.lambda$-2006813983.<anonymous> (PhotoViewerPage.kt:952)");
            }

            IconKt.Icon_ww6aTOc_3(PainterResources.painterFor(LazyFactory.forwardIcon(), composer, 0), null,
                    SizeKt.size_3ABfNKs(Modifier.Companion, 20f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
