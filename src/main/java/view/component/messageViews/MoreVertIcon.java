/*
 * Draws the default Material MoreVert icon tinted with a color fixed at construction and with no
 * content description. When the low changed bits equal 2 and the composer is skipping, drawing is
 * skipped. Trace events are emitted only while a trace is in progress.
 */
package view.component.messageViews;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MoreVertKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class MoreVertIcon implements kotlin.jvm.functions.Function2 {
    public final long tint;

    public MoreVertIcon(long tint) {
        this.tint = tint;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();

        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(314050118, changed, -1, "view.component.messageViews.PhotoViewerOverflowMenu.<anonymous>.<anonymous> (PhotoViewerPage.kt:939)");
            }
            // No modifier is passed, and the stored tint is applied as the icon color.
            IconKt.Icon_ww6aTOc(MoreVertKt.getMoreVert(Icons.INSTANCE.getDefault()), null, null, this.tint, composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
